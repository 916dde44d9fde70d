package net.solrolor.loveriddles;

import android.graphics.Color;
import android.widget.Button;

import net.solrolor.loveriddles.ui.GridItem;

class BlinkRunnable implements Runnable {
	final BlinkTask blinkTask;
	
	BlinkRunnable(BlinkTask paramBlinkTask) {
		this.blinkTask = paramBlinkTask;
	}

	/**
	 * Ticks 1 to 6 recolor every answer tile, then flip highlighted. Odd ticks paint white and
	 * even ticks red, so the tiles end red. Tick 7 cancels the timer, which ends its thread.
	 */
	public void run() {
		// toggles the answer tiles between red and white for six ticks
		if (++this.blinkTask.tickCount <= 6) {
			for (int i = 0;; ++i) {
				if (i >= this.blinkTask.answerTiles.size()) {
					this.blinkTask.highlighted = !this.blinkTask.highlighted;
					return;
				}
				GridItem gridItem = (GridItem) this.blinkTask.answerTiles
						.get(i);
				Button button = gridItem.button;
				int color;
				if (this.blinkTask.highlighted)
					color = Color.RED;
				else
					color = Color.WHITE;
				button.setTextColor(color);
			}
		} else {
			this.blinkTask.timer.cancel();
		}
	}
}
