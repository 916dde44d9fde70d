/*
 * When the welcome animation ends, posts a WelcomeDelayRunnable to the activity's handler with a 1
 * ms delay; start and repeat events do nothing.
 */
package net.solrolor.loveriddles;

import android.view.animation.Animation;

class WelcomeAnimationListener implements Animation.AnimationListener {

	final WelcomeActivity activity;
	
	WelcomeAnimationListener(WelcomeActivity paramWelcomeActivity) {
		this.activity = paramWelcomeActivity;
	}

	public void onAnimationEnd(Animation animation) {
		// Posting lets onAnimationEnd return before the follow-up work runs.
		this.activity.handler.postDelayed(new WelcomeDelayRunnable(this), 1L);
	}

	public void onAnimationRepeat(Animation animation) {
	}

	public void onAnimationStart(Animation animation) {
	}
}
