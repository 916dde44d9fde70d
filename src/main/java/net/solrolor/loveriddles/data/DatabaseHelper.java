/*
 * Opens one writable SQLite database for subclasses and keeps it. Subclasses build or change the
 * schema through the abstract onCreate and onUpgrade hooks. getWritableDatabase reuses the kept
 * handle while it is open and writable. Otherwise it opens a new handle and, when the stored
 * version differs from the requested one, runs a hook inside a single transaction. It then calls
 * onOpen and only then swaps the new handle in. The opening flag makes a nested call from inside a
 * hook fail instead of opening a second handle.
 */
package net.solrolor.loveriddles.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;

import net.solrolor.loveriddles.utils.FileUtil;

public abstract class DatabaseHelper {
	private static final String TAG = DatabaseHelper.class.getSimpleName();
	private final Context context;
	private final String name;
	private final SQLiteDatabase.CursorFactory factory;
	private final int version;
	private SQLiteDatabase database;
	private boolean opening;

	public DatabaseHelper(Context context, String name,SQLiteDatabase.CursorFactory factory, int version) {
		this.database = null;
		this.opening = false;
		// Version 0 is what a new database reports, and getWritableDatabase treats it as "create",
		// so a requested version must be 1 or more.
		if (version < 1)
			throw new IllegalArgumentException("Version must be >= 1, was "+ version);
		this.context = context;
		this.name = name;
		this.factory = factory;
		this.version = version;
	}

	public abstract void onCreate(SQLiteDatabase sqlitedatabase);

	public abstract void onUpgrade(SQLiteDatabase sqlitedatabase, int i, int j);

	public void onOpen(SQLiteDatabase sqlitedatabase) {
	}

	// Opens the database from the file supplied by FileUtil when there is one,
	// otherwise from the app's private storage, and creates or upgrades it.
	public synchronized SQLiteDatabase getWritableDatabase() {
		SQLiteDatabase db = null;
		if (database != null && database.isOpen() && !database.isReadOnly()) {
			return database;
		}
		if (opening) {
			throw new IllegalStateException("getWritableDatabase called recursively");
		}
		boolean success = false;
		try {
			opening = true;
			if (name == null) {
				// A null name gives an in-memory database, whose contents go when it is closed.
				db = SQLiteDatabase.create(null);
			} else {
				File databaseFile = FileUtil.getDatabaseFile(context, name);
				if (databaseFile != null) {
					db = SQLiteDatabase.openOrCreateDatabase(databaseFile.getPath(), factory);
				} else {
					db = context.openOrCreateDatabase(name, Context.MODE_PRIVATE, factory);
				}
			}

			int oldVersion = db.getVersion();
			// A stored version of 0 means a fresh file, so onCreate runs. Any other mismatch, such
			// as 1 stored against 2 requested, goes to onUpgrade. The version is set in the same
			// transaction, so a hook that throws leaves it unchanged and the hook runs again on
			// the next open.
			if (oldVersion != version) {
				db.beginTransaction();
				try {
					if (oldVersion == 0) {
						onCreate(db);
					} else {
						onUpgrade(db, oldVersion, version);
					}
					db.setVersion(version);
					db.setTransactionSuccessful();
				} finally {
					db.endTransaction();
				}
			}
			onOpen(db);
			success = true;
			return db;
		} finally {
			opening = false;
			// On success the previously kept handle is closed and replaced. On failure the new
			// handle is closed and the kept one stays as it was.
			if (success) {
				if (database != null) {
					try {
						database.close();
					} catch (Exception e) {
					}
				}
				database = db;
			} else if (db != null) {
				db.close();
			}
		}
	}
}
