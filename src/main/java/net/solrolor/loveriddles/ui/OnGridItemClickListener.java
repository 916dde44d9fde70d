/*
 * Callback that receives the GridItem whose button was tapped in a MyGridView.
 */
package net.solrolor.loveriddles.ui;

public interface OnGridItemClickListener {
	public abstract void onItemClick(GridItem item);
}
