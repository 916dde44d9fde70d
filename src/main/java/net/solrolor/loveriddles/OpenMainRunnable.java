/*
 * Starts MainActivity and then finishes the welcome activity, so pressing back from the main
 * screen does not return to it.
 */
package net.solrolor.loveriddles;

import android.content.Intent;

class OpenMainRunnable implements Runnable {
	final WelcomeActivity activity;
	
	OpenMainRunnable(WelcomeActivity paramWelcomeActivity) {
		this.activity = paramWelcomeActivity;
	}

	public void run() {
		Intent localIntent = new Intent(this.activity, MainActivity.class);
		this.activity.startActivity(localIntent);
		this.activity.finish();
	}
}
