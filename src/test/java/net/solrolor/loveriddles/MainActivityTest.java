/*
 * Checks the home screen under Robolectric. Each test gets a MainActivity from Start.home, then
 * taps category cells, the search button, list rows and the menu. It reads views, toasts, dialogs
 * and started intents. The static showCategory and click idle the main looper after each action,
 * and GuessActivityTest uses them too. Counts and texts come from the bundled riddles; for
 * example, the first category has five rows.
 */
package net.solrolor.loveriddles;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.preference.ListPreference;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.List;

import net.solrolor.loveriddles.data.Riddle;
import net.solrolor.loveriddles.data.RiddleManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	MainActivity main;

	@Before
	public void start() throws Exception {
		main = Start.home();
	}

	View view(int id) {
		return main.findViewById(id);
	}

	ListView list() {
		return (ListView) view(R.id.listview);
	}

	void showCategory(int position) {
		showCategory(main, position);
	}

	/** Taps the category cell at this position on the home screen. */
	static void showCategory(MainActivity main, int position) {
		GridView grid = (GridView) main.findViewById(R.id.app_grid);
		// performItemClick takes the cell view, its position and an id; the position is passed as
		// the id too.
		grid.performItemClick(grid.getChildAt(position), position, position);
		shadowOf(getMainLooper()).idle();
	}

	static void click(View view) {
		view.performClick();
		// Idling runs the work the click posts, such as toasts and list updates, before any assert
		// reads it.
		shadowOf(getMainLooper()).idle();
	}

	void search(String term) {
		main.inputText.setText(term);
		click(view(R.id.serchButton));
	}

	String row(int position, int id) {
		// getChildAt counts laid-out rows, so position 0 is the first row on screen.
		return ((TextView) list().getChildAt(position).findViewById(id)).getText().toString();
	}

	AlertDialog dialog() {
		// Idling first makes a dialog shown by posted work the latest one.
		shadowOf(getMainLooper()).idle();
		return (AlertDialog) ShadowAlertDialog.getLatestDialog();
	}

	Intent shared() {
		// Sharing goes through a chooser, and the real share intent rides in its EXTRA_INTENT.
		Intent chooser = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
	}

	@Test
	public void homeShowsCategoriesAndSearchBar() {
		GridView grid = (GridView) view(R.id.app_grid);
		// There are seven cells: 0 is the first category and 6 is the favourites. The list header
		// viewTitle stays hidden on home.
		assertEquals(7, grid.getChildCount());
		assertEquals("字词谜", ((TextView) grid.getChildAt(0).findViewById(R.id.name)).getText());
		assertEquals("我的收藏", ((TextView) grid.getChildAt(6).findViewById(R.id.name)).getText());
		for (int id : new int[] { R.id.queryTitle, R.id.inputTextView, R.id.serchButton,
				R.id.titleIcon, R.id.startGuessButton }) {
			assertTrue(view(id).isShown());
		}
		assertFalse(view(R.id.viewTitle).isShown());
	}

	@Test
	public void categoryListsItsTableAndBackReturns() {
		showCategory(0);
		// The first category lists 5 rows and says so in a toast. Rows are numbered from 1, and
		// the question text uses the default size of 25.
		assertEquals(5, list().getAdapter().getCount());
		assertEquals("字词谜", ((TextView) view(R.id.infoTextView)).getText());
		assertEquals("本类共有5条谜语", ShadowToast.getTextOfLatestToast());
		assertEquals("1", row(0, R.id.number));
		assertTrue(row(0, R.id.riddleContent).startsWith("一口咬掉牛尾巴"));
		assertTrue(row(0, R.id.riddleAnswer).startsWith("答案：告"));
		assertEquals(25f, ((TextView) list().getChildAt(0).findViewById(R.id.riddleContent))
				.getTextSize(), 0.01f);
		assertFalse(view(R.id.app_grid).isShown());

		// Back restores the grid and the search title and hides the list.
		view(R.id.backButton).performClick();
		assertTrue(view(R.id.app_grid).isShown());
		assertTrue(view(R.id.queryTitle).isShown());
		assertFalse(list().isShown());
	}

	@Test
	public void favouritesListMarkedRiddlesOfAnyTable() {
		RiddleManager riddles = new RiddleManager(main);
		// Marks the only riddle matching the search straight through RiddleManager. The favourites
		// cell then lists it although it lives in another table.
		riddles.setFavorite((Riddle) riddles.search("八只脚").get(0), "1");
		showCategory(6);
		assertEquals(1, list().getAdapter().getCount());
		assertEquals("螃蟹", ((Riddle) list().getAdapter().getItem(0)).getAnswer());
	}

	@Test
	public void searchListsMatchesOfAllTables() {
		search("尾巴");
		// 一口咬掉牛尾巴 in word, two rabbit riddles
		assertEquals(3, list().getAdapter().getCount());
		assertEquals("答案：尾巴", ((TextView) view(R.id.infoTextView)).getText());
		assertEquals("共找到3条谜语", ShadowToast.getTextOfLatestToast());
		assertTrue(list().isShown());
	}

	@Test
	public void blankSearchOnlyWarnsAndNoMatchShowsCannotFind() {
		// Input made only of spaces counts as empty: it warns, stays on the grid and leaves
		// currentPage at 1.
		search("  ");
		assertEquals("请输入要查找的内容", ShadowToast.getTextOfLatestToast());
		assertTrue(view(R.id.app_grid).isShown());
		assertEquals(1, main.currentPage);

		// With no match the list is made INVISIBLE and the empty text shows in its place.
		search("没有这条");
		assertEquals(View.INVISIBLE, list().getVisibility());
		assertEquals("没有找到相关的谜语", ((TextView) view(R.id.empty_text)).getText());
		assertTrue(view(R.id.empty_text).isShown());
	}

	@Test
	public void rowOpensRiddleDialogThatSendsTheQuestion() {
		showCategory(1);
		// Tapping a row opens a dialog with the question, a blank line, then the answer.
		list().getChildAt(0).performClick();
		AlertDialog dialog = dialog();
		String message = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
		assertTrue(message.startsWith("举重比赛（打一成语）"));
		assertTrue(message.contains("\n\n答案：斤斤计较"));

		// The positive button shares the question without its answer.
		click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
		String text = shared().getStringExtra(Intent.EXTRA_TEXT);
		assertTrue(text.startsWith("猜猜这条谜语：举重比赛（打一成语）"));
		assertFalse(text.contains("斤斤计较"));

		// The neutral button only dismisses the dialog.
		click(dialog.getButton(DialogInterface.BUTTON_NEUTRAL));
		assertFalse(dialog.isShowing());
	}

	@Test
	public void titleIconOpensMenuWithSettingsRecommendAndAbout() {
		// There is no options menu until the title icon is tapped.
		assertNull(shadowOf(main).getOptionsMenu());
		view(R.id.titleIcon).performClick();
		Menu menu = shadowOf(main).getOptionsMenu();
		assertEquals(3, menu.size());

		menu.performIdentifierAction(R.id.setting, 0);
		assertEquals(SettingActivity.class.getName(),
				shadowOf(main).getNextStartedActivity().getComponent().getClassName());

		menu.performIdentifierAction(R.id.recommend, 0);
		assertTrue(shared().getStringExtra(Intent.EXTRA_TEXT).startsWith("我在玩爱猜谜"));

		menu.performIdentifierAction(R.id.about, 0);
		AlertDialog about = dialog();
		assertTrue(((TextView) about.findViewById(android.R.id.message)).getText().toString()
				.startsWith("爱猜谜是一款中文谜语应用"));
		assertTrue(about.getButton(DialogInterface.BUTTON_NEUTRAL).isShown());
		assertTrue(about.getButton(DialogInterface.BUTTON_POSITIVE).isShown());
	}

	@Test
	public void settingsChangeTheQuestionTextSize() throws Exception {
		view(R.id.titleIcon).performClick();
		shadowOf(main).getOptionsMenu().performIdentifierAction(R.id.setting, 0);
		// The new size of 35 is read when the category is shown next. It applies to both the list
		// header and each row's question.
		SettingActivity settings = (SettingActivity) Start.follow(
				shadowOf(main).getNextStartedActivity());
		((ListPreference) settings.findPreference("textSizeForQuestion")).setValue("35");

		showCategory(2);
		assertEquals(35f, ((TextView) view(R.id.infoTextView)).getTextSize(), 0.01f);
		assertEquals(35f, ((TextView) list().getChildAt(0).findViewById(R.id.riddleContent))
				.getTextSize(), 0.01f);
	}

	@Test
	public void backOpensReminderThatCancelsOrFinishes() {
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		// The first back opens the exit reminder and its neutral button keeps the app open. The
		// second back's positive button finishes it.
		main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		click(dialog().getButton(DialogInterface.BUTTON_NEUTRAL));
		assertFalse(main.isFinishing());

		main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		AlertDialog reminder = dialog();
		assertEquals("确定要退出爱猜谜吗？",
				((TextView) reminder.findViewById(android.R.id.message)).getText());
		click(reminder.getButton(DialogInterface.BUTTON_POSITIVE));
		assertTrue(main.isFinishing());
	}

	@Test
	public void destroyedScreenIsNoLongerHeld() throws Exception {
		// Reflection reads the private activities list. A created home screen adds itself to the
		// list, and destroying it takes it out.
		Field activities = ExitApplication.class.getDeclaredField("activities");
		activities.setAccessible(true);
		List held = (List) activities.get(ExitApplication.getInstance());
		ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
		assertTrue(held.contains(home.get()));
		home.destroy();
		assertFalse(held.contains(home.get()));
	}
}
