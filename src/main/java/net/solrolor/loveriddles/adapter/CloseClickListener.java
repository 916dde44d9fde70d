/*
 * Dialog button handler whose onClick does nothing; the dialog still closes, since AlertDialog
 * buttons dismiss it by default.
 */
package net.solrolor.loveriddles.adapter;

import android.content.DialogInterface;

class CloseClickListener implements DialogInterface.OnClickListener {
	final QueryResultAdapter adapter;
	
	CloseClickListener(QueryResultAdapter paramQueryResultAdapter) {
		this.adapter = paramQueryResultAdapter;
	}

	public void onClick(DialogInterface dialog, int which) {
	}
}
