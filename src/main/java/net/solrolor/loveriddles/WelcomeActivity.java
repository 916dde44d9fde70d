/*
 * Splash screen that shows a progress bar, sets up AnalyticsHelper and AdUtils, and fades the
 * layout in with an alpha animation whose events go to WelcomeAnimationListener.
 * checkNetworkAndStart then decides whether and when MainActivity opens.
 */
package net.solrolor.loveriddles;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import net.solrolor.loveriddles.utils.AdUtils;
import net.solrolor.loveriddles.utils.AnalyticsHelper;
import net.solrolor.loveriddles.utils.NetworkUtils;

public class WelcomeActivity extends BaseActivity {

	ProgressBar progressBar;
	Handler handler = new Handler();

	/**
	 * With no network it queues three identical long toasts and the splash stays. Otherwise
	 * MainActivity opens after 1000 ms through OpenMainRunnable if AdUtils asks for a delay, or at
	 * once with this activity finished.
	 */
	final void checkNetworkAndStart() {
		if (!NetworkUtils.isNetworkAvailable(this)) {
			Toast.makeText(this, getString(R.string.warning),
					Toast.LENGTH_LONG).show();
			Toast.makeText(this, getString(R.string.warning),
					Toast.LENGTH_LONG).show();
			Toast.makeText(this, getString(R.string.warning),
					Toast.LENGTH_LONG).show();
		} else if (AdUtils.shouldDelayStart(this)) {
			new Handler().postDelayed(new OpenMainRunnable(this), 1000L);
		} else {
			startActivity(new Intent(this, MainActivity.class));
			finish();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View view = View.inflate(this, R.layout.welcome, null);
		setContentView(view);
		progressBar = (ProgressBar) findViewById(R.id.loadProgressBar);
		progressBar.setVisibility(View.VISIBLE);
		LinearLayout localLinearLayout = (LinearLayout) findViewById(R.id.welcomeADLayout);
		AnalyticsHelper.init(this);
		AdUtils.init(this);
		Animation animation = AnimationUtils.loadAnimation(this, R.anim.alpha);
		view.startAnimation(animation);
		animation.setAnimationListener(new WelcomeAnimationListener(this));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Consumes back, so the user cannot leave the splash with it.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
