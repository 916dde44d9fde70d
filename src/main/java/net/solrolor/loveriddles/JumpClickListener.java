/*
 * Skips the current riddle with a toast and a DelayTask that loads the next one after 600 ms, and
 * counts each pass.
 */
package net.solrolor.loveriddles;

import android.view.View;
import android.widget.Toast;

import net.solrolor.loveriddles.utils.AdUtils;

class JumpClickListener implements View.OnClickListener {
	final GuessActivity activity;
	
	JumpClickListener(GuessActivity paramActivity) {
		this.activity = paramActivity;
	}

	public void onClick(View view) {
		Toast.makeText(this.activity,
				this.activity.getString(R.string.jumpthisQuestion), Toast.LENGTH_LONG).show();
		new DelayTask(this.activity).execute();
		this.activity.passCount++;
		// passCount 1 and 3 return here; 2, 4, 6 and later even counts reach checkAds.
		if (this.activity.passCount < 2
				|| this.activity.passCount % 2 != 0)
			return;
		AdUtils.checkAds(this.activity);
	}
}
