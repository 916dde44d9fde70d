/*
 * Reads and writes riddles kept in six tables that share one column layout, one table per
 * category. Each public method opens the database through getWritableDatabase and runs one query
 * per table. It turns each cursor row into a Riddle and closes the database before returning a raw
 * list. onCreate builds the six empty tables inside the helper's creation transaction, so either
 * all of them exist or none do.
 */
package net.solrolor.loveriddles.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import net.solrolor.loveriddles.utils.FileUtil;

public class RiddleDatabase extends DatabaseHelper {
	/**
	 * This order fixes the category index that getCategory takes, so 2 selects rabbit, and it is
	 * also the order in which the table-by-table readers and setFavorite visit the tables.
	 */
	String tableNames[] = { "word", "idiom", "rabbit", "plant", "animalia" ,"name" };

	public static String CHARSET = "UTF-8";

	public RiddleDatabase(Context context) {
		// Version 1 with no cursor factory, so onCreate runs only when the file reports version 0.
		super(context, FileUtil.DATABASE_NAME, null, 1);
	}

	/**
	 * The readers fetch columns by position: 0 is _id, 1 question, 2 answer, 3 is_favorite.
	 * Changing this column order changes what they read.
	 */
	private String buildCreateTable(String tableName) {
		return "CREATE TABLE " + tableName
				+ " (_id INTEGER primary key autoincrement,"
				+ "  question text,"
				+ "  answer text,"
				+ "  is_favorite int, " + "is_checked int)";
	}

	/**
	 * Collects rows with is_favorite=1 from every table in table order. The distinct query drops
	 * identical rows, and each Riddle gets checked 0 whatever is_checked holds.
	 */
	public ArrayList getFavorites() {
		ArrayList cache = new ArrayList();
		SQLiteDatabase sqLiteDatabase = getWritableDatabase();

		Cursor idiomCursor = null;
		for (int j = 0; j < tableNames.length; j++) {
			String tableName = tableNames[j];
			idiomCursor = sqLiteDatabase.query(true, tableName, null,
					"is_favorite=1", null, null, null, null, null);
			if (idiomCursor != null && idiomCursor.getCount() > 0) {
				idiomCursor.moveToFirst();
			}
			// On an empty cursor isAfterLast is already true, so the loop body does not run.
			idiomCursor.moveToFirst();
			while (!idiomCursor.isAfterLast()) {
				Riddle r = new Riddle();
				r.setRiddleId(idiomCursor.getString(0));
				r.setQuestion(idiomCursor.getString(1));
				r.setAnswer(idiomCursor.getString(2));
				r.setFavorite(idiomCursor.getInt(3));
				r.setChecked(0);
				cache.add(r);
				idiomCursor.moveToNext();
			}
			idiomCursor.close();
		}
		sqLiteDatabase.close();
		return cache;
	}
	
	/**
	 * Unlike the other readers, this one takes question and answer as blobs decoded as UTF-8 and
	 * runs a plain, non-distinct query. An index outside 0 to 5 throws
	 * ArrayIndexOutOfBoundsException before the database is opened.
	 */
	public ArrayList getCategory(int i) {
		String tableName = tableNames[i];
		ArrayList cache = new ArrayList();
		SQLiteDatabase sqLiteDatabase = getWritableDatabase();
		Cursor idiomCursor = null;
		idiomCursor = sqLiteDatabase.query(tableName, null,null, null, null, null,null);
		if (idiomCursor != null && idiomCursor.getCount() > 0) {
			idiomCursor.moveToFirst();
		}
		idiomCursor.moveToFirst();
		while (!idiomCursor.isAfterLast()) {
			Riddle r = new Riddle();
			r.setRiddleId(idiomCursor.getString(0));
			try {
				r.setQuestion(new String(idiomCursor.getBlob(1),CHARSET));
				r.setAnswer(new String(idiomCursor.getBlob(2),CHARSET));
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			r.setFavorite(idiomCursor.getInt(3));
			r.setChecked(0);
			cache.add(r);
			idiomCursor.moveToNext();
		}
		idiomCursor.close();
		sqLiteDatabase.close();
		return cache;
	}
	
	/**
	 * Returns riddles whose question contains str anywhere, in table order. For "cat" the bound
	 * pattern is %cat%, and any % or _ inside str still acts as a wildcard. A null str throws
	 * NullPointerException at getBytes.
	 */
	public ArrayList search(String str){
		ArrayList cache=new ArrayList();
		SQLiteDatabase sqLiteDatabase = getWritableDatabase();
		Cursor idiomCursor=null;
		String s=null;
		try {
			// Encodes with the platform default charset and decodes as UTF-8, which gives back the
			// same text when the default is UTF-8.
			s = new String(str.getBytes(),"UTF-8");
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		for (int j = 0; j < tableNames.length; j++) {
			String tableName = tableNames[j];
			idiomCursor = sqLiteDatabase.query(true, tableName, null,"question like ?", new String[] { "%"+s+"%" }, null, null, null, null);
			if (idiomCursor != null && idiomCursor.getCount() > 0) {
				idiomCursor.moveToFirst();
			}
			idiomCursor.moveToFirst();
			while (!idiomCursor.isAfterLast()) {
				Riddle riddle = new Riddle();
				riddle.setRiddleId(idiomCursor.getString(0));
				riddle.setQuestion(idiomCursor.getString(1));
				riddle.setAnswer(idiomCursor.getString(2));
				riddle.setFavorite(idiomCursor.getInt(3));
				riddle.setChecked(0);
				cache.add(riddle);
				idiomCursor.moveToNext();
			}
			idiomCursor.close();
		}
		sqLiteDatabase.close();
		return cache;
	}

	@Override
	public void onCreate(SQLiteDatabase database) {
		database.execSQL(buildCreateTable(tableNames[0]));
		database.execSQL(buildCreateTable(tableNames[1]));
		database.execSQL(buildCreateTable(tableNames[2]));
		database.execSQL(buildCreateTable(tableNames[3]));
		database.execSQL(buildCreateTable(tableNames[4]));
		database.execSQL(buildCreateTable(tableNames[5]));
	}

	/**
	 * The constructor fixes the version at 1, so this runs only for a file stored with another
	 * nonzero version, and then only the stored version changes.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/**
	 * Sets is_favorite to str in the table that holds this riddle's id and question. Ids
	 * autoincrement per table, so one _id can exist in several tables. Comparing the question
	 * picks the right row, and the loop stops after the first table with a match.
	 */
	public void setFavorite(Riddle riddle, String str) {
		SQLiteDatabase dbWriter = getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("is_favorite", str);

		Cursor idiomCursor = null;
		boolean updated = false;
		for (int j = 0; j < tableNames.length; j++) {
			String tableName = tableNames[j];
			// The id goes into the selection as text, so it must be a numeric string for the row
			// to be found.
			idiomCursor = dbWriter.query(true, tableName, null,"_id=" + riddle.getRiddleId(), null, null, null, null, null);
			if (idiomCursor != null && idiomCursor.getCount() > 0) {
				idiomCursor.moveToFirst();
			}
			idiomCursor.moveToFirst();
			while (!idiomCursor.isAfterLast()) {
				if (idiomCursor.getString(1).equals(riddle.getQuestion())) {
					dbWriter.update(tableName, values, "_id=?",new String[] { riddle.getRiddleId() });
					updated = true;
				}
				idiomCursor.moveToNext();
			}
			idiomCursor.close();
			if (updated)
				break;
		}
		dbWriter.close();
	}

	/**
	 * Returns every row of every table in table order. This is the list RiddleManager caches.
	 */
	public ArrayList getAll() {
		ArrayList cache = new ArrayList();
		SQLiteDatabase sqLiteDatabase = getWritableDatabase();

		Cursor idiomCursor = null;
		for (int j = 0; j < tableNames.length; j++) {
			String tableName = tableNames[j];
			idiomCursor = sqLiteDatabase.query(true, tableName, null, null,
					null, null, null, null, null);
			if (idiomCursor != null && idiomCursor.getCount() > 0) {
				idiomCursor.moveToFirst();
			}
			idiomCursor.moveToFirst();
			while (!idiomCursor.isAfterLast()) {
				Riddle r = new Riddle();
				r.setRiddleId(idiomCursor.getString(0));
				r.setQuestion(idiomCursor.getString(1));
				r.setAnswer(idiomCursor.getString(2));
				r.setFavorite(idiomCursor.getInt(3));
				r.setChecked(0);
				cache.add(r);
				idiomCursor.moveToNext();
			}
			idiomCursor.close();
		}
		sqLiteDatabase.close();
		return cache;
	}
}
