/*
 * Holds a category's display name and icon resource id; the two-argument constructor sets extra to
 * 0, and extra has no getter.
 */
package net.solrolor.loveriddles.adapter;

/**
 * 分类列表展示项
 */
public class CategoryItem {
	private int icon;
	private String name;
	private int extra;

	public CategoryItem(String name, int icon) {
		this(name, icon, 0);
	}

	public CategoryItem(String name, int icon, int extra) {
		this.name = name;
		this.icon = icon;
		this.extra = extra;
	}

	public int getIcon() {
		return this.icon;
	}

	public String getName() {
		return this.name;
	}
}
