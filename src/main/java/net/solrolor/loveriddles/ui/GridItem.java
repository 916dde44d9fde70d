/*
 * One grid cell's state; the adapter sets button and position when binding.
 */
package net.solrolor.loveriddles.ui;

import android.widget.Button;

public class GridItem {
	public boolean selected;
	public String text;
	public Button button;
	public int position;

	public GridItem() {
		selected = true;
		text = "";
	}
}
