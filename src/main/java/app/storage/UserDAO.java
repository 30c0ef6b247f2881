/*
 * Caches a text blob per numeric user key in user_cache, a table that DatabaseHelper empties when
 * upgrading to version 21. save upserts after a probe query and getData returns the stored text or
 * null; open() must come first.
 */
package app.storage;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

public class UserDAO {

	private static final String TAG = "UserDAO";

    private final String TABLE_NAME = "user_cache";
	// List of columns
    private final String COLUMN_NAME_USER_KEY = "user_key";
    private final String COLUMN_NAME_USERDATA = "user_data";
    
    // Database fields
    private SQLiteDatabase database;
    private String[] allColumns =  {COLUMN_NAME_USER_KEY, COLUMN_NAME_USERDATA};
    
    private DatabaseHelper dbHelper;

    // Where clauses
    private String buildWhereClause(long userKey) {
    	// For userKey 42 this yields user_key = '42'; the BIGINT column has integer affinity, so
    	// SQLite converts the quoted text to a number and matches a stored 42.
    	return COLUMN_NAME_USER_KEY + " = '" + userKey + "'";
    }
    
    public UserDAO() {
        dbHelper = DatabaseHelper.getInstance();
    }

    public void save(long userKey, String userData) {
    	
    	Cursor cursor = database.query(TABLE_NAME, allColumns, buildWhereClause(userKey), null, null, null, null);
    	
    	cursor.moveToFirst();
    	
    	ContentValues values = new ContentValues();
    	values.put(COLUMN_NAME_USER_KEY, userKey);
    	values.put(COLUMN_NAME_USERDATA, userData);

    	// An empty cursor reports isAfterLast, so a new key is inserted and a known one updated.
    	if(cursor.isAfterLast()) {    		
    		database.insert(TABLE_NAME, null, values);
    	} else {
    		database.update(TABLE_NAME, values, buildWhereClause(userKey), null);
    	}

    	cursor.close();
    }
    
    /**
     * Returns null both for an unknown key and for a key whose stored data is null.
     */
    public String getData(long userKey) {
    	
    	Cursor cursor = database.query(TABLE_NAME, allColumns, buildWhereClause(userKey), null, null, null, null);
    	
    	cursor.moveToFirst();
    	String userData = null;
    	
    	if(!cursor.isAfterLast()) {
    		// Assumes the column order of allColumns
    		userData = cursor.getString(1);
    	}
    	
    	cursor.close();
    	
    	return userData;
    }


    public void open() throws SQLException {
        database = dbHelper.getWritableDatabase();
    }

    public void close() {
        // The shared database connection is left open.
    }
}
