/*
 * Checks the splash screen under Robolectric through Start.splash, which runs its fade to the end.
 * With a network, the splash leaves the riddle database file in place, starts the home screen and
 * finishes. With no active network it only warns and stays.
 */
package net.solrolor.loveriddles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.KeyEvent;

import net.solrolor.loveriddles.utils.FileUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

	@Test
	public void splashLoadsRiddlesThenOpensHome() throws Exception {
		Activity splash = Start.splash();
		assertTrue(splash instanceof WelcomeActivity);
		assertTrue(splash.findViewById(R.id.loadProgressBar).isShown());
		// getDatabaseFile gives null while the file is absent, so a value here means the splash
		// created it.
		assertNotNull(FileUtil.getDatabaseFile(splash, "loveriddles.db"));
		assertEquals(MainActivity.class.getName(),
				shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void withoutNetworkSplashWarnsStaysAndIgnoresBack() throws Exception {
		ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment
				.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, NetworkUtils.isNetworkAvailable answers false.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		Activity splash = Start.splash();
		assertEquals("网络不可用，请检查网络连接", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(splash).getNextStartedActivity());
		// Back is consumed, since it returns true, yet the splash does not finish.
		assertTrue(splash.onKeyDown(KeyEvent.KEYCODE_BACK,
				new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertFalse(splash.isFinishing());
	}
}
