/*
 * Owns the ElmezaCache.db SQLite file used by the storage DAOs, which all obtain one shared
 * instance through getInstance. onCreate defines seven cache tables; any version change, up or
 * down, drops and recreates chat_data and search_data, keeps the rows of the other tables, and
 * empties user_cache when the target version is 21.
 */
package app.storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import org.elmeza.app.ElmezaApplication;

public class DatabaseHelper extends SQLiteOpenHelper {
	
	private static DatabaseHelper _instance = null;	
	private static final int DATABASE_VERSION_v17 = 17;
	private static final int DATABASE_VERSION_v21 = 21;
	/**
	 * Passed to SQLiteOpenHelper; a stored version that differs from it triggers onUpgrade or
	 * onDowngrade on the next database open.
	 */
	private static final int DATABASE_VERSION = DATABASE_VERSION_v21;
	private static final String DATABASE_NAME = "ElmezaCache.db";

	public DatabaseHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}
	
	/**
	 * Creates the instance lazily on the first call, with the application object as context, and
	 * returns that same instance on every later call.
	 */
	public static DatabaseHelper getInstance() {
		if(_instance == null) {
			_instance = new DatabaseHelper(ElmezaApplication.getInstance());
		}
		
		return _instance;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// IF NOT EXISTS lets onUpgrade reuse this method to rebuild only the dropped tables
		// without failing on the tables that remain.
		db.execSQL("CREATE TABLE IF NOT EXISTS week (profileid INTEGER, weeknum INTEGER, datatype TEXT, weekdata TEXT, lastupdated TEXT)");
		db.execSQL("CREATE TABLE IF NOT EXISTS search_data (datatype TEXT, searchdata TEXT, lastupdated TEXT)");
		db.execSQL("CREATE TABLE IF NOT EXISTS guidebar_history (guidebar_key VARCHAR(45), last_sent BIGINT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS user_cache (user_key BIGINT, user_data TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS krunch (profileid BIGINT, krunchid BIGINT, data TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS feed (profileid BIGINT, feed_id BIGINT, is_favorite TINYINT, is_active TINYINT, day TINYINT, position TINYINT, data TEXT)");
		db.execSQL("CREATE TABLE IF NOT EXISTS chat_data (channel_id BIGINT, message_id TEXT, is_read TINYINT, message TEXT)");
	}

	// Downgrades are handled the same way as upgrades
	@Override
	public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// SQLiteOpenHelper's default onDowngrade throws, so routing here lets a file with a higher
		// stored version still be opened.
		onUpgrade(db, oldVersion, newVersion);
	}

	// Rebuilds the chat and search tables and clears stale cached data
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
 		db.execSQL("DROP TABLE IF EXISTS chat_data;");
		db.execSQL("DROP TABLE IF EXISTS search_data;");
		onCreate(db);

		// Below 17 search_data is cleared. Separately, user_cache is cleared whenever moving
		// to 21, so both 18 to 21 and 15 to 21 clear it.
		if(oldVersion < DATABASE_VERSION_v17) {
			db.execSQL("DELETE FROM search_data");
		}
		// Tests the target version rather than the old one, so a downgrade from a higher version
		// to 21 clears user_cache as well.
		if (newVersion == DATABASE_VERSION_v21) {
			db.execSQL("DELETE FROM user_cache");
        }
	}

}
