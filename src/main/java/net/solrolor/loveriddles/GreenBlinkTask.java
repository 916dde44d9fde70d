package net.solrolor.loveriddles;

import java.util.TimerTask;

/**
 * Each timer tick posts one GreenBlinkRunnable to the UI thread; this object keeps the blink state
 * between ticks.
 */
class GreenBlinkTask extends TimerTask {
	final GuessActivity activity;
	boolean highlighted = false;
	int tickCount = 0;

	GreenBlinkTask(GuessActivity paramActivity) {
		this.activity = paramActivity;
	}

	public void run() {
		this.activity.runOnUiThread(new GreenBlinkRunnable(this));
	}
}
