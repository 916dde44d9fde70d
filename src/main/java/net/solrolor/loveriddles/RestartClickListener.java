/*
 * Starts a fresh round: loads 10 random riddles, sets the index to -1, clears the answer tiles and
 * then calls nextRiddle, so nextRiddle sees the new list and index.
 */
package net.solrolor.loveriddles;

import android.view.View;

class RestartClickListener implements View.OnClickListener {
	final GuessActivity activity;
	
	RestartClickListener(GuessActivity paramActivity) {
		this.activity = paramActivity;
	}

	public void onClick(View view) {
		this.activity.riddles = this.activity.riddleRepository
				.getRandomRiddles(10);
		this.activity.riddleIndex = -1;
		this.activity.answerContainer.removeAllViews();
		this.activity.nextRiddle();
	}
}
