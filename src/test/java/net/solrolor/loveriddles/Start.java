package net.solrolor.loveriddles;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.GridView;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts the app under Robolectric as Android would: the manifest's launcher activity is created
 * and resumed, its splash animation runs to its end on the main looper, and the activity that it
 * starts is created from that intent. Run with: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	/** Creates the launcher activity from the launch intent and runs its splash to the end. */
	static Activity splash() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(
				context.getPackageName());
		ActivityController<? extends Activity> controller = Robolectric.buildActivity(
				type(launch), launch).create();
		Animation fade = ((ViewGroup) controller.get().findViewById(android.R.id.content))
				.getChildAt(0).getAnimation();
		controller.start().postCreate(null).resume().visible();
		while (!fade.hasEnded()) {
			shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
		}
		// the animation's end posts the next step 1 ms later
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
		return controller.get();
	}

	static Class<? extends Activity> type(Intent intent) throws Exception {
		return Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
	}

	/** Creates, starts and resumes the activity that the intent names. */
	static Activity follow(Intent intent) throws Exception {
		Activity activity = Robolectric.buildActivity(type(intent), intent).setup().get();
		shadowOf(getMainLooper()).idle();
		return activity;
	}

	/** The home screen that the splash opens. */
	static MainActivity home() throws Exception {
		return (MainActivity) follow(shadowOf(splash()).getNextStartedActivity());
	}

	@Test
	public void start() throws Exception {
		GridView grid = (GridView) home().findViewById(R.id.app_grid);
		for (int i = 0; i < grid.getChildCount(); i++) {
			System.out.println(((TextView) grid.getChildAt(i).findViewById(R.id.name)).getText());
		}
	}
}
