/*
 * Caches one text payload per profileid and krunchid pair in the krunch table. Both ids are
 * written straight into the WHERE text, so no bind arguments are passed; save upserts after a
 * probe query and getData returns the data column or null. open() must be called first, since it
 * is what sets database.
 */
package app.storage;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

public class KrunchDAO {

	private static final String TAG = "KrunchDAO";

    private final String TABLE_NAME = "krunch";
 // List of columns
    private final String COLUMN_NAME_PROFILE_ID = "profileid";
    private final String COLUMN_NAME_KRUNCH_ID = "krunchid";
    private final String COLUMN_NAME_DATA = "data";
    
    // Database fields
    private SQLiteDatabase database;
    private String[] allColumns =  {COLUMN_NAME_PROFILE_ID, COLUMN_NAME_KRUNCH_ID, COLUMN_NAME_DATA};
    
    private DatabaseHelper dbHelper;

    // Where clauses
    private String buildWhereClause(long profileId, long krunchId) {
    	// For profileId 5 and krunchId 12 this yields profileid = 5 AND krunchid = 12.
    	return COLUMN_NAME_PROFILE_ID + " = " + profileId + " AND " + COLUMN_NAME_KRUNCH_ID + " = " + krunchId;
    }
    
    public KrunchDAO() {
        dbHelper = DatabaseHelper.getInstance();
    }

    /**
     * Inserts when no row has the pair, otherwise overwrites the data of every row that has it.
     */
    public void save(long profileId, long krunchId, String data) {
    	
    	Cursor cursor = database.query(TABLE_NAME, allColumns, buildWhereClause(profileId, krunchId), null, null, null, null);
    	
    	cursor.moveToFirst();
    	
    	ContentValues values = new ContentValues();
    	values.put(COLUMN_NAME_PROFILE_ID, profileId);
    	values.put(COLUMN_NAME_KRUNCH_ID, krunchId);
    	values.put(COLUMN_NAME_DATA, data);
    	
    	// An empty cursor reports isAfterLast after moveToFirst, which is what selects the insert.
    	if(cursor.isAfterLast()) {    		
    		database.insert(TABLE_NAME, null, values);
    	} else {
    		database.update(TABLE_NAME, values, buildWhereClause(profileId, krunchId), null);
    	}

    	cursor.close();
    }
    
    /**
     * Returns the data of the first matching row, or null when the pair is absent or its stored
     * data is null.
     */
    public String getData(long profileId, long krunchId) {
    	
    	Cursor cursor = database.query(TABLE_NAME, allColumns, buildWhereClause(profileId, krunchId), null, null, null, null);
    	
    	cursor.moveToFirst();
    	String data = null;
    	
    	if(!cursor.isAfterLast()) {
    		// Assumes the column order of allColumns
    		data = cursor.getString(2);
    	}
    	
    	cursor.close();
    	
    	return data;
    }


    public void open() throws SQLException {
        database = dbHelper.getWritableDatabase();
    }

    public void close() {
        // The shared database connection is left open.
    }
}
