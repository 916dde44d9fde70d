/*
 * Runs the guessing game. loadRiddles fetches ten random riddles, and nextRiddle builds one blank
 * answer tile per answer character plus a 24-tile grid of the answer's characters mixed with
 * random ones. Tapping a grid tile moves its character into the first empty blank and hides the
 * tile. Once every blank is filled, the joined text is compared with the answer: a match starts a
 * green blink and a DelayTask, and a mismatch starts a blink task. The listener classes receive
 * this activity and work on the same fields (riddleIndex, currentRiddle, answerTiles,
 * shuffledTiles).
 */
package net.solrolor.loveriddles;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.solrolor.loveriddles.data.Riddle;
import net.solrolor.loveriddles.data.RiddleManager;
import net.solrolor.loveriddles.ui.GridItem;
import net.solrolor.loveriddles.ui.MyGridView;
import net.solrolor.loveriddles.ui.OnGridItemClickListener;
import net.solrolor.loveriddles.ui.ViewUtils;
import net.solrolor.loveriddles.utils.AdUtils;

public class GuessActivity extends BaseActivity implements OnGridItemClickListener {
	/**
	 * Blank answer tiles for the current riddle, one per answer character in answer order;
	 * nextRiddle rebuilds the list.
	 */
	ArrayList answerTiles;
	/**
	 * The 24 grid tiles; an answer tile's position indexes this list to find the tile its
	 * character came from.
	 */
	private ArrayList shuffledTiles;
	private MyGridView wordGrid;
	LinearLayout answerContainer;
	private TextView stageText;
	private TextView questionText;
	private ImageView refreshImage;
	private ImageView favoriteImage;
	private Button jumpButton;
	private Button tipButton;
	private TextView headerRightText;
	ArrayList riddles;
	RiddleManager riddleRepository;
	/**
	 * Starts at -1 so the first nextRiddle increments it to 0.
	 */
	int riddleIndex = -1;
	int passCount = 0;
	int tipCount = 0;
	Riddle currentRiddle;
	/**
	 * Collects every answer-tile view inflated, across all riddles.
	 */
	List tileViews = new ArrayList();

	private Riddle loadRiddle(int index) {
		Riddle aRiddle;
		// Wraps after ten riddles. When nextRiddle asks for index 10 (the eleventh), it shows a
		// set-finished toast, resets riddleIndex to 0, reloads the first riddle and calls
		// AdUtils.showOffers.
		if ((index + 1) > 10) {
			Toast.makeText(GuessActivity.this,
					"恭喜您，本套测试您已经全部做完！点击刷新按钮，再做一套吧！",
					Toast.LENGTH_LONG).show();
			this.riddleIndex = 0;
			index = 0;
			aRiddle = (Riddle) riddles.get(0);
			AdUtils.showOffers(GuessActivity.this);
		} else {
			aRiddle = (Riddle) riddles.get(index);
		}
		// The stage shown is 1-based, so index 0 displays as 1.
		stageText.setText(getString(R.string.index, (index + 1) + ""));
		if (riddleIndex >= 0) {
			questionText.setText(aRiddle.getQuestion());
		}
		return aRiddle;
	}

	void showFavoriteState(Riddle currentRiddle) {
		if (currentRiddle.getFavorite() == 0)
			favoriteImage.setImageResource(R.drawable.favorite_off);
		else
			favoriteImage.setImageResource(R.drawable.favorite_on);
	}

	private void setTileVisibility(GridItem item, int visibility) {
		item.button.setVisibility(visibility);
		// selected mirrors visibility: it is true while the grid tile is shown and false once the
		// tile is hidden after use.
		item.selected = visibility == View.VISIBLE;
	}

	private void fillNextBlank(GridItem item) {
		// Fills only the first empty blank, scanning left to right. If every blank already holds
		// text, nothing changes and the clicked tile stays visible. Copying position lets
		// clearTile later restore that grid tile.
		for (int i = 0; i < answerTiles.size(); i++) {
			if (((GridItem) answerTiles.get(i)).text.length() == 0) {
				((GridItem) answerTiles.get(i)).button.setText(item.text);
				((GridItem) answerTiles.get(i)).selected = true;
				((GridItem) answerTiles.get(i)).text = item.text;
				((GridItem) answerTiles.get(i)).position = item.position;
				setTileVisibility(item, View.INVISIBLE);
				break;
			}
		}
	}

	private void setupListeners() {
		headerRightText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(GuessActivity.this,
						MainActivity.class);
				startActivity(intent);
				finish();
			}
		});

		refreshImage.setOnClickListener(new RestartClickListener(this));
		favoriteImage.setOnClickListener(new FavoriteClickListener(this));
		jumpButton.setOnClickListener(new JumpClickListener(this));
		tipButton.setOnClickListener(new PromptClickListener(this));
	}

	/**
	 * Empties an answer tile and shows again the grid tile at its stored position, so that
	 * character can be picked again.
	 */
	final void clearTile(GridItem item) {
		item.button.setText("");
		item.text = "";
		item.selected = false;
		GridItem shuffleTile = (GridItem) shuffledTiles.get(item.position);
		setTileVisibility(shuffleTile, View.VISIBLE);
	}

	/**
	 * With answer ABCD (4 chars) this returns "AB...". An answer of 1 or 2 chars gives just the
	 * first, and 5 or more gives the first three plus "...". The answer needs at least one
	 * character.
	 */
	final String getHintText() {
		char[] chars = currentRiddle.getAnswerChars();
		String s;
		if (chars.length <= 2) {
			s = String.valueOf(chars[0]);
		} else {
			s = chars.length >= 5 ? String.valueOf(chars[0]) + chars[1] + chars[2] + "..."
					: String.valueOf(chars[0]) + chars[1] + "...";
		}
		return s;
	}

	private void loadRiddles() {
		riddleRepository = new RiddleManager(this);
		riddles = riddleRepository.getRandomRiddles(10);
	}

	// 1: correct, 2: wrong, 3: some blanks are still empty
	private int checkAnswer() {
		// Blanks are checked first, so a partly filled row returns 3 without comparing; after that
		// the texts are joined in tile order and must equal the answer exactly.
		for (int i = 0; i < answerTiles.size(); i++) {
			GridItem item = (GridItem) answerTiles.get(i);
			if (item.text.length() == 0) {
				return 3;
			}
		}
		StringBuffer s = new StringBuffer();
		for (int i = 0; i < answerTiles.size(); i++) {
			s.append(((GridItem) answerTiles.get(i)).text);
		}
		if (s.toString().equals(currentRiddle.getAnswer())) {
			return 1;
		} else {
			return 2;
		}
	}

	private void onCorrectAnswer() {
		Toast.makeText(this, "恭喜您猜对了", Toast.LENGTH_SHORT).show();
		scheduleCorrectAnimation();
		new DelayTask(this).execute();
	}

	final void nextRiddle() {
		// currentRiddle must be set before createAnswerTiles and createShuffledTiles, because both
		// read its answer.
		riddleIndex++;
		currentRiddle = loadRiddle(this.riddleIndex);
		answerTiles = createAnswerTiles();
		// Each answer tile is added to answerContainer at 140 by 140 pixels.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(140, 140);
		for (int i = 0; i < answerTiles.size(); i++) {
			View view = ((GridItem) answerTiles.get(i)).button;
			answerContainer.addView(view, params);
		}
		shuffledTiles = createShuffledTiles();
		wordGrid.setItems(shuffledTiles);
	}

	private ArrayList createShuffledTiles() {
		ArrayList shuffleTiles = new ArrayList();
		String[] letters = buildLetterPool();
		// Reads exactly 24 entries, matching the array size in buildLetterPool.
		for (int i = 0; i < 24; i++) {
			GridItem item = new GridItem();
			item.text = letters[i];
			shuffleTiles.add(item);
		}
		return shuffleTiles;
	}

	// answer characters padded with random ones, then shuffled
	private String[] buildLetterPool() {
		Random ran = new Random();
		String[] letters = new String[24];
		// The answer's characters fill the first slots, so the answer may be at most 24 characters
		// long.
		for (int i = 0; i < currentRiddle.getAnswer().length(); i++) {
			letters[i] = String.valueOf(currentRiddle.getAnswerChars()[i]);
		}
		for (int i = currentRiddle.getAnswer().length(); i < 24; i++) {
			letters[i] = String.valueOf(ViewUtils.randomGbkChar());
		}
		// Fisher–Yates shuffle: slot i swaps with a random slot from 0 to i, making every ordering
		// equally likely; for example, i = 23 picks n from 0 to 23.
		for (int i = 23; i >= 0; i--) {
			int n = ran.nextInt(i + 1);
			String temp = letters[n];
			letters[n] = letters[i];
			letters[i] = temp;
		}
		return letters;
	}

	private ArrayList createAnswerTiles() {
		ArrayList answerTiles = new ArrayList();
		for (int i = 0; i < currentRiddle.getAnswer().length(); i++) {
			View view = ViewUtils.inflate(this, R.layout.self_ui_gridview_item);
			tileViews.add(view);
			GridItem item = new GridItem();
			item.button = ((Button) view.findViewById(R.id.item_btn));
			item.button.setTextColor(Color.WHITE);
			item.button.setText("");
			item.selected = false;
			item.button.setBackgroundResource(R.drawable.game_wordblank);
			item.button.setOnClickListener(new ItemClickListener(this, item));
			answerTiles.add(item);
		}
		return answerTiles;
	}

	private void scheduleWrongAnimation() {
		BlinkTask localBlinkTask = new BlinkTask(this);
		// Starts after 1 ms and repeats every 150 ms on the task's own Timer, which the task
		// cancels once its blink is done.
		localBlinkTask.timer.schedule(localBlinkTask, 1L, 150L);
	}

	/**
	 * Scheduled the same way as the wrong-answer blink, but with GreenBlinkTask.
	 */
	private void scheduleCorrectAnimation() {
		GreenBlinkTask green = new GreenBlinkTask(this);
		green.timer.schedule(green, 1L, 150L);
	}

	@Override
	public void onItemClick(GridItem item) {
		fillNextBlank(item);
		int result = checkAnswer();
		// Only the tile that completes the answer counts; one that found no empty blank, as
		// while the next riddle loads, is still shown.
		if (result == 1 && !item.selected) {
			onCorrectAnswer();
		} else if (result == 2) {
			scheduleWrongAnimation();
		} else if (result == 3) {
			for (int i = 0; i < answerTiles.size(); i++) {
				((GridItem) answerTiles.get(i)).button
						.setTextColor(Color.WHITE);
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.guess_layout);
		wordGrid = (MyGridView) findViewById(R.id.gridview);
		wordGrid.setListener(this);
		answerContainer = (LinearLayout) findViewById(R.id.word_select_container);
		stageText = (TextView) findViewById(R.id.currentStageTextView);
		questionText = (TextView) findViewById(R.id.question_content);
		refreshImage = (ImageView) findViewById(R.id.refreshImageView);
		favoriteImage = (ImageView) findViewById(R.id.favoriteImageView);
		jumpButton = (Button) findViewById(R.id.jumpButton);
		tipButton = (Button) findViewById(R.id.tipButton);
		headerRightText = (TextView) findViewById(R.id.tv_header_right);
		// loadRiddles must run before nextRiddle reads riddles, and setupListeners runs only after
		// every view has been found.
		loadRiddles();
		nextRiddle();
		setupListeners();
		LinearLayout adLayout = (LinearLayout) findViewById(R.id.AguessDLayout);
		AdUtils.showBanner(this, adLayout);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back returns to MainActivity and finishes this activity instead of just closing it.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent intent = new Intent(GuessActivity.this, MainActivity.class);
			startActivity(intent);
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
