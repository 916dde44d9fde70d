/*
 * Forwards a button click to the listener set on the grid view, passing the GridItem bound to that
 * cell.
 */
package net.solrolor.loveriddles.ui;

import android.view.View;

class ItemClickListener implements View.OnClickListener {
	private final GridItem item;
	final GridAdapter adapter;

	ItemClickListener(GridAdapter gridAdapter, GridItem gridItem) {
		super();
		adapter = gridAdapter;
		item = gridItem;
	}

	@Override
	public void onClick(View view) {
		adapter.gridView.listener.onItemClick(item);
	}
}
