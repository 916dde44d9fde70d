/*
 * A GridView that holds its own list of GridItem cells and keeps one adapter for its whole life.
 * setItems swaps the list and sets the same adapter again, so the grid rebuilds its cells from the
 * new list. Taps reach whatever listener setListener stored.
 */
package net.solrolor.loveriddles.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.widget.GridView;

import java.util.ArrayList;

public class MyGridView extends GridView {

	Context context;
	private GridAdapter adapter;
	ArrayList items = new ArrayList();
	OnGridItemClickListener listener;
	Animation animation;

	public MyGridView(Context context, AttributeSet attr) {
		super(context, attr);
		this.context = context;
		adapter = new GridAdapter(this);
		this.setAdapter(adapter);
	}

	public void setItems(ArrayList items) {
		this.items = items;
		this.setAdapter(adapter);
	}

	public void setListener(OnGridItemClickListener listener) {
		this.listener = listener;
	}
}
