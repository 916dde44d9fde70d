package net.solrolor.loveriddles;

import android.view.View;

/**
 * Opens the options menu on any click; the clicked view is ignored.
 */
class MenuClickListener implements View.OnClickListener {
	final MainActivity activity;
	
	MenuClickListener(MainActivity paramMainActivity) {
		this.activity = paramMainActivity;
	}

	public void onClick(View view) {
		this.activity.openOptionsMenu();
	}
}
