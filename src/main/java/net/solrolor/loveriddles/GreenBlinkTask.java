package net.solrolor.loveriddles;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Each timer tick posts one GreenBlinkRunnable to the UI thread; this object keeps the blink state
 * between ticks. It blinks the answer tiles of the riddle shown when it was made, on a Timer of
 * its own.
 */
class GreenBlinkTask extends TimerTask {
	final GuessActivity activity;
	final ArrayList answerTiles;
	final Timer timer = new Timer();
	boolean highlighted = false;
	int tickCount = 0;

	GreenBlinkTask(GuessActivity paramActivity) {
		this.activity = paramActivity;
		this.answerTiles = paramActivity.answerTiles;
	}

	public void run() {
		this.activity.runOnUiThread(new GreenBlinkRunnable(this));
	}
}
