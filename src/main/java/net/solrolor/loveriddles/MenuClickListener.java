package net.solrolor.loveriddles;

import android.view.View;

/**
 * Forwards any click to MainActivity.showMenu; the clicked view is ignored.
 */
class MenuClickListener implements View.OnClickListener {
	final MainActivity activity;
	
	MenuClickListener(MainActivity paramMainActivity) {
		this.activity = paramMainActivity;
	}

	public void onClick(View paramView) {
		this.activity.showMenu();
	}
}
