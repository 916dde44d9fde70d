/*
 * Base for the app's activities. onCreate registers each instance with the ExitApplication
 * singleton and opens the preferences file, and onDestroy unregisters it. onPause and onResume
 * forward to AnalyticsHelper. It inflates the main options menu, opens that menu on the hardware
 * menu key and handles its settings, recommend and about items. Subclasses reuse showExitDialog,
 * and the dialogs add an extra apps button only when AdUtils reports apps enabled.
 */
package net.solrolor.loveriddles;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.TextView;

import net.solrolor.loveriddles.utils.AdUtils;
import net.solrolor.loveriddles.utils.AnalyticsHelper;
import net.solrolor.loveriddles.utils.FileUtil;

public class BaseActivity extends Activity {

	/**
	 * Static, so it outlives any single activity; the first onCreate in the process sets it to
	 * false, and nothing shown reads it.
	 */
	private static boolean firstLaunch = true;
	SharedPreferences preferences;

	private void showAboutDialog(Context c) {
		AlertDialog.Builder builder = new AlertDialog.Builder(c);
		builder.setIcon(android.R.drawable.ic_dialog_info);
		builder.setTitle(R.string.aboutDialogTitle);
		// The about text is the raw readme resource, read whole through FileUtil.
		builder.setMessage(FileUtil.readText(this, getResources()
				.openRawResource(R.raw.readme)));
		// The listener is empty because an AlertDialog button dismisses the dialog after its
		// listener returns.
		builder.setNeutralButton(R.string.close,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface arg0, int arg1) {
					}
				});
		builder.setPositiveButton(R.string.recommend,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface arg0, int arg1) {
						shareApp();
					}
				});
		if (AdUtils.isAppsEnabled(BaseActivity.this)) {
			builder.setNegativeButton(getString(R.string.apps),
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface arg0, int arg1) {
							AdUtils.showApps(BaseActivity.this);
						}
					});
		}

		AlertDialog dialog = builder.create();
		// show() must come first because the dialog builds its views then, and looking up
		// android.R.id.message before that would find nothing.
		dialog.show();

		// make links in the readme text clickable
		((TextView) dialog.findViewById(android.R.id.message))
				.setMovementMethod(LinkMovementMethod.getInstance());
	}

	/**
	 * Hands a plain-text recommendation message to any app that accepts ACTION_SEND, through a
	 * chooser titled with this activity's title.
	 */
	private void shareApp() {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_TEXT,
				getString(R.string.recommendFriendMessage));
		startActivity(Intent.createChooser(intent, getTitle()));
	}

	/**
	 * OK dismisses the dialog and finishes only this activity, and Cancel just dismisses it.
	 */
	protected void showExitDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(getString(R.string.FriendlyReminderMessage));
		builder.setTitle(getString(R.string.FriendlyReminderTitle));
		builder.setIcon(R.drawable.icon);
		builder.setPositiveButton(getString(R.string.ok),
				new android.content.DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						finish();
					}
				});
		builder.setNeutralButton(getString(R.string.cancel),
				new android.content.DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});

		if (AdUtils.isAppsEnabled(BaseActivity.this)) {
			builder.setTitle(getString(R.string.FriendlyReminderTitle));
			builder.setNegativeButton(getString(R.string.apps),
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface arg0, int arg1) {
							AdUtils.showApps(BaseActivity.this);
						}
					});
		}

		builder.create().show();
	}

	/**
	 * Opens the AdUtils apps screen, and does nothing when apps are disabled.
	 */
	public void refreshAds() {
		if (AdUtils.isAppsEnabled(BaseActivity.this)) {
			AdUtils.showApps(BaseActivity.this);
		}
	}

	@Override
	protected void onCreate(Bundle icicle) {
		// Every activity is registered with the ExitApplication singleton before super.onCreate
		// runs; onDestroy removes it.
		ExitApplication.getInstance().addActivity(this);
		super.onCreate(icicle);
		if (firstLaunch) {
			firstLaunch = false;
		}

		// The name packageName + "_preferences" is the file PreferenceManager uses by default, so
		// values edited in SettingActivity are the ones read here and in MainActivity.
		preferences = getSharedPreferences(getPackageName() + "_preferences",
				Context.MODE_PRIVATE);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ExitApplication.getInstance().removeActivity(this);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Consumes the menu key to open the options menu; every other key gets the default
		// handling.
		if (keyCode == KeyEvent.KEYCODE_MENU) {
			openOptionsMenu();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		// Returns true for the three handled items; any other id falls through to the platform
		// handler.
		switch (item.getItemId()) {
		case R.id.setting:
			Intent intent = new Intent(this, SettingActivity.class);
			startActivity(intent);
			break;
		case R.id.recommend:
			shareApp();
			break;
		case R.id.about:
			showAboutDialog(this);
			break;
		default:
			return super.onMenuItemSelected(featureId, item);
		}
		return true;
	}

	@Override
	protected void onPause() {
		super.onPause();
		AnalyticsHelper.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		AnalyticsHelper.onResume(this);
	}

}
