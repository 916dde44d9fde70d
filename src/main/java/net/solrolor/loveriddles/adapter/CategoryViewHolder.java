/*
 * Caches one category row's icon and name views so getView skips findViewById when the row is
 * reused.
 */
package net.solrolor.loveriddles.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class CategoryViewHolder {
	final CategoryAdapter adapter;
	
	CategoryViewHolder(CategoryAdapter paramCategoryAdapter) {
		this.adapter = paramCategoryAdapter;
	}

	public ImageView icon;
	public TextView name;
}
