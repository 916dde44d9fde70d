/*
 * Toggles the current riddle's favorite flag: any nonzero value counts as set and becomes 0, while
 * 0 becomes 1. Each branch updates the riddle object, then the on-screen state, then the
 * repository with the matching string, then shows a long toast.
 */
package net.solrolor.loveriddles;

import android.view.View;
import android.widget.Toast;

class FavoriteClickListener implements View.OnClickListener {
	final GuessActivity activity;
	
	FavoriteClickListener(GuessActivity paramActivity) {
		this.activity = paramActivity;
	}

	public void onClick(View view) {
		if (this.activity.currentRiddle.getFavorite() != 0) {
			this.activity.currentRiddle.setFavorite(0);
			this.activity.showFavoriteState(this.activity.currentRiddle);
			this.activity.riddleRepository.setFavorite(this.activity.currentRiddle, "0");
			Toast.makeText(this.activity,
					this.activity.getString(R.string.removeFavoriteSuccess), Toast.LENGTH_LONG).show();
		} else {
			this.activity.currentRiddle.setFavorite(1);
			this.activity.showFavoriteState(this.activity.currentRiddle);
			this.activity.riddleRepository.setFavorite(this.activity.currentRiddle, "1");
			Toast.makeText(this.activity,
					this.activity.getString(R.string.addFavoriteSuccess), Toast.LENGTH_LONG).show();
		}
	}
}
