/*
 * Opens the category for a tapped grid cell. The position is reduced modulo the number of category
 * names, so with 8 names, position 9 opens category 1.
 */
package net.solrolor.loveriddles;

import android.view.View;
import android.widget.AdapterView;

class GridItemClickListener implements AdapterView.OnItemClickListener {
	final MainActivity activity;
	
	GridItemClickListener(MainActivity paramMainActivity) {
		this.activity = paramMainActivity;
	}

	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		this.activity.showCategory(position % this.activity.categoryNames.length);
	}
}
