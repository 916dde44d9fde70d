/*
 * Holds one result row's number, question and answer views; getView stores it as the row's tag.
 */
package net.solrolor.loveriddles.adapter;

import android.widget.TextView;

class RiddleViewHolder {
	TextView answer;
	TextView content;
	final QueryResultAdapter adapter;
	TextView number;
	
	RiddleViewHolder(QueryResultAdapter paramQueryResultAdapter) {
		this.adapter = paramQueryResultAdapter;
	}
}
