/*
 * Searches for the typed text when it holds a non-blank character, and otherwise shows a short
 * warning toast. The untrimmed text is what gets searched.
 */
package net.solrolor.loveriddles;

import android.view.View;
import android.widget.Toast;

import net.solrolor.loveriddles.utils.AdUtils;

class QueryClickListener implements View.OnClickListener {
	final MainActivity activity;
	
	QueryClickListener(MainActivity paramMainActivity) {
		this.activity = paramMainActivity;
	}
	
	public void onClick(View view) {
		String str = this.activity.inputText.getText().toString();
		if (str.trim().length() > 0) {
			// currentPage grows by one on each search either way. checkAds runs first only when
			// the value is even and above 2, for example at 4 and 6 but not at 2.
			if (this.activity.currentPage > 2
					&& this.activity.currentPage % 2 == 0) {
				AdUtils.checkAds(this.activity);
				this.activity.currentPage++;
			} else {
				this.activity.currentPage++;
			}
			this.activity.searchQuestions(str);
		} else {
			Toast.makeText(this.activity,
					this.activity.getString(R.string.queryWarnning), Toast.LENGTH_SHORT).show();
		}
	}
}
