/*
 * Checks RiddleManager and DatabaseHelper on a bare Activity; before every test a RiddleManager is
 * built and initialized. The tests cover favourites across tables, the create-once versioning of a
 * helper, and the answer-length filter of getRandomRiddles. That filter is fed through the cache
 * list that getAllCached returns.
 */
package net.solrolor.loveriddles.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RiddleDatabaseTest {
	Activity activity;
	RiddleManager riddles;

	@Before
	public void initialize() {
		activity = Robolectric.setupActivity(Activity.class);
		riddles = new RiddleManager(activity);
		riddles.initialize();
	}

	static Riddle riddle(String id, String question, String answer) {
		Riddle riddle = new Riddle();
		riddle.setRiddleId(id);
		riddle.setQuestion(question);
		riddle.setAnswer(answer);
		return riddle;
	}

	@Test
	public void setFavoriteMarksTheRowWhoseQuestionMatchesAndFavoritesSpanTables() {
		// _id 1 stands in every table; the question picks idiom's
		riddles.setFavorite(riddle("1", "举重比赛（打一成语）", "斤斤计较"), "1");
		// This question is in another table, and favourites come back in this order: the idiom
		// first, then the fish.
		riddles.setFavorite(riddle("4", "有头没有颈，身上冷冰冰，有翅不会飞，无脚也能行（打一动物）", "鱼"), "1");
		ArrayList favorites = riddles.getFavorites();
		assertEquals(2, favorites.size());
		assertEquals("斤斤计较", ((Riddle) favorites.get(0)).getAnswer());
		assertEquals("鱼", ((Riddle) favorites.get(1)).getAnswer());
		// The first row of category 0 also has _id 1, but its question differs, so it stays
		// unmarked.
		assertEquals(0, ((Riddle) riddles.getCategory(0).get(0)).getFavorite());

		// Passing "0" unmarks the riddle, leaving only the fish.
		riddles.setFavorite(riddle("1", "举重比赛（打一成语）", "斤斤计较"), "0");
		assertEquals(1, riddles.getFavorites().size());
	}

	/**
	 * Counts onCreate calls and can throw after the table is made, so a test can watch a create
	 * that fails.
	 */
	class CountingHelper extends DatabaseHelper {
		int creates;
		boolean fail;

		CountingHelper() {
			super(activity, "check.db", null, 1);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			creates++;
			db.execSQL("CREATE TABLE t (x int)");
			if (fail) {
				throw new IllegalStateException("create failed");
			}
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		}
	}

	@Test
	public void helperCreatesOnceAndKeepsTheVersionWhenCreateThrows() {
		// The failing create throws out of getWritableDatabase. The next helper on the same file
		// still runs onCreate once, so the failed attempt set no version. After a close, a third
		// helper sees version 1 and skips onCreate.
		CountingHelper failing = new CountingHelper();
		failing.fail = true;
		try {
			failing.getWritableDatabase();
			fail();
		} catch (IllegalStateException expected) {
		}

		CountingHelper helper = new CountingHelper();
		helper.getWritableDatabase().close();
		CountingHelper again = new CountingHelper();
		assertEquals(1, again.getWritableDatabase().getVersion());
		assertEquals(1, helper.creates);
		assertEquals(0, again.creates);
	}

	@Test
	public void randomRiddlesHaveAnswersOfAtMostSixCharacters() {
		ArrayList cache = riddles.getAllCached();
		// The cache is changed in place, so this copy lets the finally restore it even when an
		// assertion fails.
		ArrayList kept = new ArrayList(cache);
		try {
			cache.clear();
			for (int i = 0; i < 20; i++) {
				// Even i gets a seven-character answer and odd i a six-character one. Only the ten
				// odd riddles qualify, so every riddle drawn must carry the six-character answer.
				cache.add(riddle("" + i, "谜面" + i, i % 2 == 0 ? "七个字的长答案" : "六个字的答案"));
			}
			ArrayList drawn = riddles.getRandomRiddles(10);
			assertTrue(drawn.size() > 0);
			for (Object riddle : drawn) {
				assertEquals("六个字的答案", ((Riddle) riddle).getAnswer());
			}
		} finally {
			cache.clear();
			cache.addAll(kept);
		}
	}
}
