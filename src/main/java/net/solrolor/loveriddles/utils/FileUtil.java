package net.solrolor.loveriddles.utils;

import android.app.Activity;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import net.solrolor.loveriddles.R;

/**
 * Reads raw text, and keeps the riddle database that ships as res/raw/riddles.sql in the app's
 * database folder.
 */
public class FileUtil {
	// The file that initDatabase fills and RiddleDatabase opens.
	public static final String DATABASE_NAME = "loveriddles.db";

	/**
	 * Reads the whole stream as UTF-8 text and closes it.
	 */
	public static String readText(Context context, InputStream in) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		try {
			for (int n; (n = in.read(buffer)) != -1;) {
				out.write(buffer, 0, n);
			}
			in.close();
			return out.toString("UTF-8");
		} catch (IOException e) {
			e.printStackTrace();
			return "";
		}
	}

	/**
	 * The database file in the app's database folder, or null before initDatabase made it.
	 */
	public static File getDatabaseFile(Context context, String name) {
		File file = context.getDatabasePath(name);
		return file.exists() ? file : null;
	}

	/**
	 * Runs the bundled statements, one a line, on a new database; they end with its version, so a
	 * file made before keeps its rows and favourites.
	 */
	public static void initDatabase(Activity activity) {
		SQLiteDatabase db = activity.openOrCreateDatabase(DATABASE_NAME,
				Context.MODE_PRIVATE, null);
		if (db.getVersion() == 0) {
			String script = readText(activity, activity.getResources()
					.openRawResource(R.raw.riddles));
			db.beginTransaction();
			try {
				for (String statement : script.split("\n")) {
					if (statement.trim().length() > 0) {
						db.execSQL(statement);
					}
				}
				db.setTransactionSuccessful();
			} finally {
				db.endTransaction();
			}
		}
		db.close();
	}
}
