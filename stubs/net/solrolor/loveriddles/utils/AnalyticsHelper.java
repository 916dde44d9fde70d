package net.solrolor.loveriddles.utils;

import android.app.Activity;

/**
 * Stand-in for the analytics service that the activities report their starts, pauses and resumes
 * to. No such service is here, so each call does nothing.
 */
public class AnalyticsHelper {

	public static void init(Activity activity) {
	}

	public static void onPause(Activity activity) {
	}

	public static void onResume(Activity activity) {
	}
}
