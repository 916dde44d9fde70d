/*
 * Feeds category items to an adapter view. setCategories supplies the list, getCount and getItem
 * read it, and getView inflates or reuses an app_grid_item view whose icon and name it fills
 * through a CategoryViewHolder kept in the view's tag. Until setCategories runs, getCount reports
 * 0 and getItem returns null.
 */
package net.solrolor.loveriddles.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import net.solrolor.loveriddles.R;

/**
 * 呈现分类列表的适配器
 */
public class CategoryAdapter extends BaseAdapter {
	protected LayoutInflater getInflater() {
		return inflater;
	}

	private LayoutInflater inflater;
	private Context context;
	private ArrayList categories;

	public CategoryAdapter(Context context) {
		this.inflater = LayoutInflater.from(context);
		this.context = context;
	}

	/**
	 * Replaces the inflater with one fetched from the context's layout inflater service; the list
	 * is kept by reference, not copied.
	 */
	public void setCategories(ArrayList categories) {
		this.categories = categories;
		this.inflater = ((LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
	}

	public int getCount() {
		if (this.categories != null)
			return this.categories.size();
		return 0;
	}

	public Object getItem(int position) {
		if (this.categories != null)
			return this.categories.get(position);
		return null;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		CategoryViewHolder holder;
		// A recycled view already carries its holder in the tag, so only new views pay for
		// inflation and findViewById.
		if (convertView == null) {
			convertView = getInflater().inflate(R.layout.app_grid_item, null);
			holder = new CategoryViewHolder(this);
			holder.icon = ((ImageView) convertView.findViewById(R.id.icon));
			holder.name = ((TextView) convertView.findViewById(R.id.name));
			convertView.setTag(holder);
		} else {
			holder = (CategoryViewHolder) convertView.getTag();
		}
		// A null entry skips the update, so a recycled view keeps the previous item's name and
		// icon.
		CategoryItem item = (CategoryItem) categories.get(position);
		if (item != null) {
			holder.name.setText(item.getName());
			holder.icon.setImageResource(item.getIcon());
		}
		return convertView;
	}
}
