/*
 * Keeps one search payload per data type in the search_data table, along with a UTC timestamp of
 * its last save. The type is always passed as the single bound argument of the WHERE clause; save
 * probes for an existing row before inserting or updating, and getData returns the searchdata
 * column or null. open() must run before either method.
 */
package app.storage;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import org.joda.time.format.ISODateTimeFormat;
import org.elmeza.utils.DateFormatUtils;

public class SearchDataDAO {
	
	private static final String TAG = "SearchDataDAO";
	
	/**
	 * Values callers can use as data types; save and getData accept any string.
	 */
	public static final String DATA_TYPE_FOOD = "food";
	public static final String DATA_TYPE_EXERCISE = "exercise";
 // List of columns
    private final String COLUMN_NAME_DATA_TYPE = "datatype";
    private final String COLUMN_NAME_SEARCH_DATA = "searchdata";
    private final String COLUMN_NAME_LAST_UPDATED = "lastupdated";
    private final String TABLE_NAME = "search_data";
    
    // Database fields
    private SQLiteDatabase database;
    private String[] allColumns =  {COLUMN_NAME_DATA_TYPE, COLUMN_NAME_SEARCH_DATA, COLUMN_NAME_LAST_UPDATED};
    
    private DatabaseHelper dbHelper;

    // Where clauses; the data type is passed as a bound argument
    private String buildWhereClause() {
    	return COLUMN_NAME_DATA_TYPE + " = ?";
    }
    
    public SearchDataDAO() {
        dbHelper = DatabaseHelper.getInstance();
    }

    public void save(String dataType, String data) {
    	
    	// String.valueOf turns a null type into the text "null", keeping the bind argument
    	// non-null.
    	Cursor cursor = database.query(TABLE_NAME, allColumns, buildWhereClause(), new String[] {String.valueOf(dataType)}, null, null, null);
    	
    	cursor.moveToFirst();
    	
    	ContentValues values = new ContentValues();
    	values.put(COLUMN_NAME_DATA_TYPE, dataType);
    	values.put(COLUMN_NAME_SEARCH_DATA, data);
    	// Joda's dateTime formatter in UTC prints yyyy-MM-dd'T'HH:mm:ss.SSS followed by Z; this
    	// column is written here but never read by getData.
    	values.put(COLUMN_NAME_LAST_UPDATED, ISODateTimeFormat.dateTime().withZoneUTC().print(DateFormatUtils.currentTime()));
    	
    	if(cursor.isAfterLast()) {    		
    		database.insert(TABLE_NAME, null, values);
    	} else {
    		// Overwrites payload and timestamp of every row of this type.
    		database.update(TABLE_NAME, values, buildWhereClause(), new String[] {String.valueOf(dataType)});
    	}

    	cursor.close();
    }
    
    /**
     * Returns the searchdata of the first row of this type, or null when none has been saved.
     */
    public String getData(String dataType) {
    	
    	Cursor cursor = database.query(TABLE_NAME, allColumns, buildWhereClause(), new String[] {String.valueOf(dataType)}, null, null, null);
    	
    	cursor.moveToFirst();
    	String data = null;
    	
    	if(!cursor.isAfterLast()) {
    		// Assumes the column order of allColumns
    		data = cursor.getString(1);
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
