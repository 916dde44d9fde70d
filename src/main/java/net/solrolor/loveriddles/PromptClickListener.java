/*
 * Shows the activity's hint text in a long toast and counts hint requests.
 */
package net.solrolor.loveriddles;

import android.view.View;
import android.widget.Toast;

import net.solrolor.loveriddles.utils.AdUtils;

class PromptClickListener implements View.OnClickListener {
	final GuessActivity activity;
	
	PromptClickListener(GuessActivity paramActivity) {
		this.activity = paramActivity;
	}

	public void onClick(View view) {
		Toast.makeText(
				this.activity,
				this.activity.getString(R.string.promptAnswers,
						this.activity.getHintText()), Toast.LENGTH_LONG)
				.show();
		this.activity.tipCount++;
		// Only even counts from 2 up reach checkAds: the 2nd and 4th hints trigger it, and the 1st
		// and 3rd return here.
		if (this.activity.tipCount < 2
				|| this.activity.tipCount % 2 != 0)
			return;
		AdUtils.checkAds(this.activity);
	}
}
