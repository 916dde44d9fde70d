/*
 * Click handler for one search-result row: it keeps the activity and riddle it was built with and
 * asks the adapter to show that riddle's dialog, ignoring the clicked view.
 */
package net.solrolor.loveriddles.adapter;

import android.app.Activity;
import android.view.View;

import net.solrolor.loveriddles.data.Riddle;

class QueryItemClickListener implements View.OnClickListener {
	final QueryResultAdapter adapter;
	private final Activity activity;
	private final Riddle riddle;

	QueryItemClickListener(QueryResultAdapter paramQueryResultAdapter,
			Activity paramActivity, Riddle paramRiddle) {
		this.adapter = paramQueryResultAdapter;
		this.activity = paramActivity;
		this.riddle = paramRiddle;
	}

	public void onClick(View view) {
		this.adapter.showRiddleDialog(this.activity, this.riddle);
	}
}
