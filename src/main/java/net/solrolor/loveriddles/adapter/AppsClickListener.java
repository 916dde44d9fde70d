/*
 * Dialog button handler that calls AdUtils.openMoreApps for the activity given at construction;
 * the dialog and the pressed button index are ignored.
 */
package net.solrolor.loveriddles.adapter;

import android.app.Activity;
import android.content.DialogInterface;

import net.solrolor.loveriddles.utils.AdUtils;

class AppsClickListener implements DialogInterface.OnClickListener {
	final QueryResultAdapter adapter;
	private final Activity activity;
	
	AppsClickListener(QueryResultAdapter paramQueryResultAdapter,
			Activity paramActivity) {
		this.adapter = paramQueryResultAdapter;
		this.activity = paramActivity;
	}

	public void onClick(DialogInterface dialog, int which) {
		AdUtils.openMoreApps(this.activity);
	}
}
