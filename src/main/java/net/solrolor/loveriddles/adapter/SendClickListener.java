/*
 * Shares a riddle as plain text: the dialog's positive button builds an ACTION_SEND intent and
 * starts it through a chooser titled with the activity's title.
 */
package net.solrolor.loveriddles.adapter;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import net.solrolor.loveriddles.R;
import net.solrolor.loveriddles.data.Riddle;

class SendClickListener implements DialogInterface.OnClickListener {
	final QueryResultAdapter adapter;
	private final Activity activity;
	private final Riddle riddle;

	SendClickListener(QueryResultAdapter paramQueryResultAdapter,
			Activity paramActivity, Riddle paramRiddle) {
		this.adapter = paramQueryResultAdapter;
		this.activity = paramActivity;
		this.riddle = paramRiddle;
	}

	public void onClick(DialogInterface dialog, int which) {
		Intent localIntent = new Intent(Intent.ACTION_SEND);
		localIntent.setType("text/plain");
		// Only the question is passed as the format argument of smsContent; the answer is not put
		// into the extra.
		localIntent.putExtra(Intent.EXTRA_TEXT,
				this.activity.getString(R.string.smsContent, this.riddle
						.getQuestion()));
		this.activity
				.startActivity(Intent.createChooser(localIntent, this.activity
						.getTitle()));
	}
}
