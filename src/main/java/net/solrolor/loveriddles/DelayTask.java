/*
 * Waits 600 ms off the UI thread, then empties the activity's answer container and calls
 * nextRiddle; doInBackground and onPostExecute only forward to the two helpers.
 */
package net.solrolor.loveriddles;

import android.os.AsyncTask;

class DelayTask extends AsyncTask<Void, Void, Void> {
	final GuessActivity activity;
	
	DelayTask(GuessActivity paramActivity) {
		this.activity = paramActivity;
	}

	protected Void pauseBriefly(Void[] params) {
		try {
			Thread.sleep(600L);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		return null;
	}

	protected void refreshGuessView(Void result) {
		super.onPostExecute(result);
		this.activity.answerContainer.removeAllViews();
		this.activity.nextRiddle();
	}

	@Override
	protected Void doInBackground(Void[] params) {
		return pauseBriefly(params);
	}
	
	@Override
	protected void onPostExecute(Void result) {
		 refreshGuessView(result);
	}
}
