/*
 * Drives the guessing game under Robolectric. Each test starts at the home screen, taps its start
 * button and builds a GuessActivity from the intent that home started. The tests then tap views,
 * idle the main looper and check toasts, texts and the game's own fields. deal swaps a known
 * answer into the next slot of the riddle list, so a test knows which tiles to press. until and
 * timers poll while blink timers run on their own threads. The favourite test reopens home and
 * reads the stored favourites list, so it also checks what the database keeps.
 */
package net.solrolor.loveriddles;

import static android.os.Looper.getMainLooper;
import static net.solrolor.loveriddles.MainActivityTest.click;
import static net.solrolor.loveriddles.MainActivityTest.showCategory;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Adapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import net.solrolor.loveriddles.data.Riddle;
import net.solrolor.loveriddles.ui.GridItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GuessActivityTest {
	MainActivity main;
	GuessActivity game;

	@Before
	public void start() throws Exception {
		main = Start.home();
		// click idles the looper after the tap, so the game's intent is already queued when the
		// next line reads it.
		click(main.findViewById(R.id.startGuessButton));
		game = (GuessActivity) Start.follow(shadowOf(main).getNextStartedActivity());
	}

	String text(int id) {
		return ((TextView) game.findViewById(id)).getText().toString();
	}

	Adapter tiles() {
		return ((GridView) game.findViewById(R.id.gridview)).getAdapter();
	}

	/** Taps a shown grid tile holding the character and returns it. */
	GridItem tap(char c) {
		// Scans from the first tile, so with a repeated character the first tile still shown is
		// taken. Used tiles stay in the grid as INVISIBLE, which makes isShown false, so they are
		// skipped.
		for (int i = 0; i < tiles().getCount(); i++) {
			GridItem tile = (GridItem) tiles().getItem(i);
			if (tile.text.equals(String.valueOf(c)) && tile.button.isShown()) {
				click(tile.button);
				return tile;
			}
		}
		// Failing here makes a test stop at the tap that could not be made, not at a later assert.
		throw new AssertionError("no tile " + c);
	}

	GridItem blank(int i) {
		// answerTiles holds the blanks in answer order, so index 0 is the first blank.
		return (GridItem) game.answerTiles.get(i);
	}

	/** Runs the main looper while the game's timers and background work go on. */
	static void until(BooleanSupplier done) throws InterruptedException {
		// Polls at most 100 times with a 50 ms sleep each, about 5000 ms in all. It idles the main
		// looper every round so work posted from timer threads gets run; the assert after the loop
		// fails the test if the condition never held.
		for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
			Thread.sleep(50);
			shadowOf(getMainLooper()).idle();
		}
		assertTrue(done.getAsBoolean());
	}

	/** How many Timer threads are alive; each blink runs on one. */
	static long timers() {
		// java.util.Timer names its threads "Timer-" plus a number. Tests take this count before a
		// tap and then wait until it drops back to that count, so the blink must have ended before
		// the test moves on.
		return Thread.getAllStackTraces().keySet().stream()
				.filter(thread -> thread.getName().startsWith("Timer-")).count();
	}

	@Test
	public void gameDealsTenShortRiddlesWithBlanksAndTiles() {
		// Home finishes itself once it has started the game.
		assertTrue(main.isFinishing());
		assertEquals(10, game.riddles.size());
		for (Object riddle : game.riddles) {
			assertTrue(((Riddle) riddle).getAnswer().length() <= 6);
		}
		assertEquals("第1关", text(R.id.currentStageTextView));
		String answer = game.currentRiddle.getAnswer();
		assertEquals(((Riddle) game.riddles.get(0)).getQuestion(), text(R.id.question_content));
		assertEquals(answer.length(),
				((LinearLayout) game.findViewById(R.id.word_select_container)).getChildCount());
		// The grid always holds 24 tiles; the loop below only checks that each answer character is
		// somewhere among them.
		assertEquals(24, tiles().getCount());
		StringBuilder pool = new StringBuilder();
		for (int i = 0; i < 24; i++) {
			pool.append(((GridItem) tiles().getItem(i)).text);
		}
		for (char c : answer.toCharArray()) {
			assertTrue(pool.indexOf(String.valueOf(c)) >= 0);
		}
	}

	@Test
	public void rightAnswerIsPraisedAndLeadsToTheNextRiddle() throws Exception {
		// Taken before the taps, so the wait at the end can see the blink timers started by a
		// right answer go away.
		long before = timers();
		for (char c : game.currentRiddle.getAnswerChars()) {
			tap(c);
		}
		assertEquals("恭喜您猜对了", ShadowToast.getTextOfLatestToast());
		// Green text on the first blank is the blink for a right answer.
		until(() -> blank(0).button.getCurrentTextColor() == Color.GREEN);
		until(() -> text(R.id.currentStageTextView).equals("第2关"));
		assertEquals(((Riddle) game.riddles.get(1)).getQuestion(), text(R.id.question_content));
		until(() -> timers() <= before);
	}

	/** Deals a riddle with this answer as the next one, as the game moves on. */
	void deal(String answer) {
		Riddle riddle = new Riddle();
		riddle.setQuestion("谜面");
		riddle.setAnswer(answer);
		// Overwrites the slot after the current one, so nextRiddle deals this riddle. The old
		// blanks are removed first, so the container holds only the blanks of the dealt answer.
		// After a deal the stage label reads 第2关.
		game.riddles.set(game.riddleIndex + 1, riddle);
		game.answerContainer.removeAllViews();
		game.nextRiddle();
		// Idling lets the UI work posted by nextRiddle finish before the test reads any views.
		shadowOf(getMainLooper()).idle();
	}

	@Test
	public void tileFillsBlankAndClearedBlankShowsItsTileAgain() {
		deal("七上八下");
		// Tapping 上 first puts it in blank 0 and hides its tile; blank 1 stays empty.
		GridItem tile = tap('上');
		assertEquals("上", blank(0).button.getText().toString());
		assertEquals(View.INVISIBLE, tile.button.getVisibility());
		assertEquals("", blank(1).text);

		// Tapping a filled blank clears it and shows the tile it came from again.
		click(blank(0).button);
		assertEquals("", blank(0).button.getText().toString());
		assertEquals(View.VISIBLE, tile.button.getVisibility());
	}

	@Test
	public void recycledTileShowsAndReportsItsNewItem() {
		deal("七上八下");
		GridView grid = (GridView) game.findViewById(R.id.gridview);
		GridItem second = (GridItem) tiles().getItem(1);
		// Passing the view of item 0 as convertView makes the adapter reuse it for item 1. The
		// reused view must then show item 1's text, and tapping it must put item 1's character
		// into the blank, not item 0's.
		View recycled = tiles().getView(1, grid.getChildAt(0), grid);
		assertEquals(second.text,
				((TextView) recycled.findViewById(R.id.item_btn)).getText().toString());
		click(recycled.findViewById(R.id.item_btn));
		assertEquals(second.text, blank(0).text);
	}

	@Test
	public void answerIsCheckedOnlyWhenAllBlanksAreFilled() throws Exception {
		deal("七上八下");
		// Three of the four characters fill three blanks. While a blank is still empty nothing is
		// judged: the text stays white and the stage does not change.
		for (char c : "下八上".toCharArray()) {
			tap(c);
		}
		shadowOf(getMainLooper()).idle();
		assertEquals(Color.WHITE, blank(0).button.getCurrentTextColor());
		assertEquals("第2关", text(R.id.currentStageTextView));

		long before = timers();
		// The fourth tap fills the last blank with 下八上七, which is not 七上八下. The game blinks red,
		// gives no praise and stays on stage 2.
		tap('七');
		until(() -> blank(0).button.getCurrentTextColor() == Color.RED);
		until(() -> timers() <= before);
		assertFalse("恭喜您猜对了".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("第2关", text(R.id.currentStageTextView));
	}

	@Test
	public void tipShowsTheAnswersStart() {
		deal("七上八下");
		click(game.findViewById(R.id.tipButton));
		// For the four-character answer the tip shows its first two characters followed by dots.
		assertEquals("提示：答案是 七上...", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void hintGrowsWithTheAnswer() {
		deal("花生");
		// A two-character answer hints its first character with no dots. A five-character answer
		// hints its first three characters, followed by dots.
		assertEquals("花", game.getHintText());
		deal("舍命陪君子");
		assertEquals("舍命陪...", game.getHintText());
	}

	@Test
	public void jumpMovesToTheNextRiddle() throws Exception {
		click(game.findViewById(R.id.jumpButton));
		assertEquals("跳过本题", ShadowToast.getTextOfLatestToast());
		until(() -> text(R.id.currentStageTextView).equals("第2关"));
	}

	@Test
	public void afterTheTenthRiddleTheSetStartsAgain() throws Exception {
		// Index 9 is the last of the ten riddles. Jumping from there wraps to index 0, shows the
		// completion toast and resets the stage label.
		game.riddleIndex = 9;
		click(game.findViewById(R.id.jumpButton));
		until(() -> game.riddleIndex == 0);
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("恭喜您，本套测试您已经全部做完"));
		assertEquals("第1关", text(R.id.currentStageTextView));
		assertEquals(((Riddle) game.riddles.get(0)).getQuestion(), text(R.id.question_content));
	}

	@Test
	public void refreshDealsANewSetFromStageOne() {
		// The old list is kept so assertNotSame can prove that refresh builds a new list rather
		// than changing the old one.
		ArrayList before = game.riddles;
		// Dealing first moves the game to stage 2, so the stage-1 check below shows that refresh
		// resets it.
		deal("七上八下");
		click(game.findViewById(R.id.refreshImageView));
		assertNotSame(before, game.riddles);
		assertEquals(10, game.riddles.size());
		assertEquals("第1关", text(R.id.currentStageTextView));
		assertEquals(game.currentRiddle.getAnswer().length(),
				((LinearLayout) game.findViewById(R.id.word_select_container)).getChildCount());
	}

	int favouriteIcon() {
		// getCreatedFromResId gives the drawable resource that the icon was loaded from.
		return shadowOf(((ImageView) game.findViewById(R.id.favoriteImageView)).getDrawable())
				.getCreatedFromResId();
	}

	boolean listedAsFavourite(String question) throws Exception {
		// Builds a fresh home screen and opens cell 6, the favourites list, so the answer comes
		// from storage and not from the game's memory.
		MainActivity home = Start.home();
		showCategory(home, 6);
		Adapter list = ((ListView) home.findViewById(R.id.listview)).getAdapter();
		for (int i = 0; i < list.getCount(); i++) {
			if (((Riddle) list.getItem(i)).getQuestion().equals(question)) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void favouriteTogglesAndIsStored() throws Exception {
		String question = game.currentRiddle.getQuestion();
		// A freshly dealt riddle starts out unmarked.
		assertEquals(0, game.currentRiddle.getFavorite());
		click(game.findViewById(R.id.favoriteImageView));
		assertEquals(R.drawable.favorite_on, favouriteIcon());
		assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
		assertTrue(listedAsFavourite(question));

		click(game.findViewById(R.id.favoriteImageView));
		assertEquals(R.drawable.favorite_off, favouriteIcon());
		assertEquals("已取消收藏", ShadowToast.getTextOfLatestToast());
		assertFalse(listedAsFavourite(question));
	}

	@Test
	public void headerTextAndBackLeaveForHome() {
		click(game.findViewById(R.id.tv_header_right));
		assertEquals(MainActivity.class.getName(),
				shadowOf(game).getNextStartedActivity().getComponent().getClassName());
		assertTrue(game.isFinishing());

		// Back is consumed, since onKeyDown returns true, and it also starts home.
		assertTrue(game.onKeyDown(KeyEvent.KEYCODE_BACK,
				new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertEquals(MainActivity.class.getName(),
				shadowOf(game).getNextStartedActivity().getComponent().getClassName());
	}
}
