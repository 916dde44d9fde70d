/*
 * Lists the riddles of a search result and opens a detail dialog for any tapped row. getView
 * builds each row fresh, styles it from the app's default shared preferences and attaches a
 * QueryItemClickListener, which calls back into showRiddleDialog. The dialog shows the question
 * and the answer with separate color and size spans. It offers share and close buttons, plus an
 * apps button when AdUtils allows it.
 */
package net.solrolor.loveriddles.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import net.solrolor.loveriddles.R;
import net.solrolor.loveriddles.data.Riddle;
import net.solrolor.loveriddles.utils.AdUtils;

/**
 * 查询结果列表
 */
public class QueryResultAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	ArrayList<Riddle> results;

	/**
	 * The no-argument constructor leaves inflater and results null, so getCount and getView throw
	 * NullPointerException on an adapter built this way.
	 */
	public QueryResultAdapter() {
	}

	public QueryResultAdapter(Context context,
			ArrayList<Riddle> results) {
		this.inflater = LayoutInflater.from(context);
		this.results = results;
	}

	/**
	 * Builds the message as the question, a blank line, then the answer label followed by the
	 * answer, for example "Q" + "\n\n" + label + "A". Sizes and colors come from the same
	 * preferences file that getView reads.
	 */
	final void showRiddleDialog(Activity paramActivity, Riddle paramRiddle) {
		AlertDialog.Builder localBuilder = new AlertDialog.Builder(paramActivity);
		localBuilder.setIcon(R.drawable.icon);
		localBuilder.setTitle(paramActivity.getString(R.string.app_name));
		String question = paramRiddle.getQuestion();
		String answer = paramActivity.getString(R.string.answerText)
				+ paramRiddle.getAnswer();
		String message = question + "\n\n" + answer;
		// packageName + "_preferences" is the file that PreferenceManager's default shared
		// preferences use.
		SharedPreferences localSharedPreferences = paramActivity
				.getSharedPreferences(paramActivity.getPackageName()
						+ "_preferences", Context.MODE_PRIVATE);
		// Sizes are stored as strings and parsed, so a non-numeric stored value makes parseInt
		// throw NumberFormatException. Colors are stored as ints with fixed defaults.
		int questionSize = Integer.parseInt(
				localSharedPreferences.getString("textSizeForQuestion", "25"));
		int questionColor = localSharedPreferences.getInt("textColorForQuestion",
				-2627375);
		int answerSize = Integer.parseInt(
				localSharedPreferences.getString("textSizeForAnswer", "25"));
		int answerColor = localSharedPreferences.getInt("textColorForAnswer", -4849818);
		SpannableString localSpannableString = new SpannableString(message);
		// Both strings are parts of message by construction, so neither index is -1 here. indexOf
		// takes the first match, so if the question contains the whole answer line, the answer
		// spans start inside the question.
		int questionStart = message.indexOf(question);
		int answerStart = message.indexOf(answer);
		if (questionStart != -1) {
			ForegroundColorSpan questionColorSpan = new ForegroundColorSpan(
					questionColor);
			// Each part takes its size from the settings, in px. Text inserted at either edge is
			// not styled.
			AbsoluteSizeSpan questionSizeSpan = new AbsoluteSizeSpan(questionSize);
			localSpannableString.setSpan(questionColorSpan, questionStart,
					questionStart + question.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			localSpannableString.setSpan(questionSizeSpan, questionStart,
					questionStart + question.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		if (answerStart != -1) {
			ForegroundColorSpan answerColorSpan = new ForegroundColorSpan(
					answerColor);
			AbsoluteSizeSpan answerSizeSpan = new AbsoluteSizeSpan(answerSize);
			localSpannableString.setSpan(answerColorSpan, answerStart,
					answerStart + answer.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			localSpannableString.setSpan(answerSizeSpan, answerStart,
					answerStart + answer.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		localBuilder.setMessage(localSpannableString);
		localBuilder.setPositiveButton(R.string.sendtoFriend,
				new SendClickListener(this, paramActivity, paramRiddle));
		localBuilder.setNeutralButton(R.string.close, new CloseClickListener(
				this));
		// The negative button is added only when AdUtils.shouldShowApps returns true, so the
		// dialog shows two or three buttons.
		if (AdUtils.shouldShowApps(paramActivity))
			localBuilder.setNegativeButton(paramActivity.getString(R.string.apps),
					new AppsClickListener(this, paramActivity));
		AlertDialog dialog = localBuilder.create();
		dialog.show();
		// The message view exists only after show(), so this lookup must come after it.
		// LinkMovementMethod makes clickable spans in the message respond to taps.
		TextView textView = (TextView) dialog.findViewById(android.R.id.message);
		textView.setMovementMethod(LinkMovementMethod.getInstance());
	}

	public int getCount() {
		return this.results.size();
	}

	public Object getItem(int position) {
		return this.results.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	/**
	 * convertView is overwritten with a freshly inflated row on every call, so views are never
	 * recycled and the holder tag is not read back here.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		convertView = this.inflater.inflate(R.layout.listview, null);
		// The cast holds only if the constructor's context was an Activity, since the inflated row
		// takes its context from that inflater.
		Activity localActivity = (Activity) convertView.getContext();
		Riddle localRiddle = (Riddle) this.results.get(position);
		RiddleViewHolder localRiddleViewHolder = new RiddleViewHolder(this);
		localRiddleViewHolder.number = ((TextView)convertView
				.findViewById(R.id.number));
		localRiddleViewHolder.content = ((TextView)convertView
				.findViewById(R.id.riddleContent));
		localRiddleViewHolder.answer = ((TextView)convertView
				.findViewById(R.id.riddleAnswer));
		convertView.setTag(localRiddleViewHolder);
		convertView.setOnClickListener(new QueryItemClickListener(this,
				localActivity, localRiddle));
		localRiddleViewHolder.number.setText(localRiddle.getRiddleId());
		localRiddleViewHolder.content.setText(localRiddle.getQuestion());
		localRiddleViewHolder.answer.setText(localActivity
				.getString(R.string.answerText)
				+ localRiddle.getAnswer());
		SharedPreferences localSharedPreferences = localActivity
				.getSharedPreferences(localActivity.getPackageName()
						+ "_preferences", Context.MODE_PRIVATE);
		// setTextSize takes sp while the dialog's AbsoluteSizeSpan takes px, so the same stored 25
		// shows larger in the list than in the dialog whenever the scaled density is above 1.
		int textSize = Integer.parseInt(
				localSharedPreferences.getString("textSizeForQuestion", "25"));
		int textColor = localSharedPreferences.getInt("textColorForQuestion",
				-2627375);
		// The answer view gets no size or color here and keeps its layout's styling.
		localRiddleViewHolder.content.setTextSize(textSize);
		localRiddleViewHolder.content.setTextColor(textColor);
		localRiddleViewHolder.number.setTextSize(textSize);
		localRiddleViewHolder.number.setTextColor(textColor);
		return convertView;
	}
}
