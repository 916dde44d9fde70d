package net.solrolor.loveriddles.utils;

import android.app.Activity;
import android.widget.LinearLayout;

/**
 * Stand-in for the ad network that the app shows banners, offers and more-apps lists from. No ad
 * service is here: the queries answer false, the banner areas stay empty and the rest does nothing.
 */
public class AdUtils {

	public static void init(Activity activity) {
	}

	public static void showBanner(Activity activity, LinearLayout layout) {
	}

	public static boolean isAppsEnabled(Activity activity) {
		return false;
	}

	public static boolean shouldShowApps(Activity activity) {
		return false;
	}

	public static void showApps(Activity activity) {
	}

	public static void openMoreApps(Activity activity) {
	}

	public static void showOffers(Activity activity) {
	}

	public static void checkAds(Activity activity) {
	}

	// No ad to wait for, so the splash opens the home screen at once.
	public static boolean shouldDelayStart(Activity activity) {
		return false;
	}
}
