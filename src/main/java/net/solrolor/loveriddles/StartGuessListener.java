/*
 * Opens GuessActivity and finishes MainActivity, so the game screen replaces the main screen in
 * the back stack instead of sitting above it.
 */
package net.solrolor.loveriddles;

import android.content.Intent;
import android.view.View;

class StartGuessListener implements View.OnClickListener {
	final MainActivity activity;
	
	StartGuessListener(MainActivity paramMainActivity) {
		this.activity = paramMainActivity;
	}

	public void onClick(View view) {
		Intent localIntent = new Intent(this.activity, GuessActivity.class);
		this.activity.startActivity(localIntent);
		this.activity.finish();
	}
}
