/*
 * Ties one tile to its activity, so a click on it hands that stored tile, not the clicked view, to
 * the activity's clearTile.
 */
package net.solrolor.loveriddles;

import android.view.View;

import net.solrolor.loveriddles.ui.GridItem;

class ItemClickListener implements View.OnClickListener {
	final GuessActivity activity;
	private final GridItem item;
	
	ItemClickListener(GuessActivity paramActivity, GridItem paramGridItem) {
		this.activity = paramActivity;
		this.item = paramGridItem;
	}

	public void onClick(View view) {
		this.activity.clearTile(this.item);
	}
}
