package net.solrolor.loveriddles.ui;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.Button;

import net.solrolor.loveriddles.R;

class GridAdapter extends BaseAdapter {
	final MyGridView gridView;
	
	GridAdapter(MyGridView gridview) {
		super();
		gridView = gridview;
	}
	
	@Override
	public int getCount() {
		return gridView.items.size();
	}

	@Override
	public Object getItem(int i) {
		return gridView.items.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewgroup) {
		GridItem gridItem;
		// A view is inflated only when none is recycled; either way it is bound to the item at
		// this position, and shown or hidden as that item is.
		if (view == null) {
			view = ViewUtils.inflate(gridView.context, R.layout.self_ui_gridview_item);
			// Each new view replaces the one shared animation and sets its start offset to 100 ms
			// times its position, so items appear one after another.
			gridView.animation = AnimationUtils.loadAnimation(gridView.context, R.anim.scale);
			gridView.animation.setStartOffset(100 * i);
		}
		gridItem = (GridItem) gridView.items.get(i);
		gridItem.position = i;
		gridItem.button = (Button) view.findViewById(R.id.item_btn);
		gridItem.button.setOnClickListener(new ItemClickListener(this, gridItem));
		gridItem.button.setVisibility(gridItem.selected ? View.VISIBLE : View.INVISIBLE);

		gridItem.button.setText(gridItem.text);
		view.startAnimation(gridView.animation);
		return view;
	}
}
