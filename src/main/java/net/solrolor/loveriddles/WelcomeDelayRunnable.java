package net.solrolor.loveriddles;

import net.solrolor.loveriddles.data.RiddleManager;

class WelcomeDelayRunnable implements Runnable {
	final WelcomeAnimationListener animationListener;
	
	WelcomeDelayRunnable(
			WelcomeAnimationListener paramWelcomeAnimationListener) {
		this.animationListener = paramWelcomeAnimationListener;
	}

	/**
	 * Initializes the riddle data through RiddleManager before checking the network and starting.
	 */
	public void run() {
		new RiddleManager(this.animationListener.activity).initialize();
		this.animationListener.activity.checkNetworkAndStart();
	}
}
