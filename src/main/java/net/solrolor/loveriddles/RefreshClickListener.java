/*
 * Sends any click to the main activity's showCategoryGrid; the clicked view is ignored.
 */
package net.solrolor.loveriddles;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {
	final MainActivity activity;
	
	RefreshClickListener(MainActivity paramMainActivity) {
		this.activity = paramMainActivity;
	}

	public void onClick(View view) {
		this.activity.showCategoryGrid();
	}
}
