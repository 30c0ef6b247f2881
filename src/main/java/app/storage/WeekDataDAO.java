/*
 * Caches a payload per profile, week number and data type in the week table, stamping each save
 * with the current UTC time. Callers pass types such as the week, workouts and meals constants.
 * Profile and week are embedded as numbers in the WHERE text, so every query and update passes a
 * one-element argument array holding only the type. save probes and then inserts or updates,
 * getData reads the weekdata column, and open() must run first.
 */
package app.storage;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import org.joda.time.format.ISODateTimeFormat;
import org.elmeza.utils.DateFormatUtils;

public class WeekDataDAO {
	
	private static final String TAG = "WeekDataDAO";
	
	public static final String DATA_TYPE_WEEK = "week";
	public static final String DATA_TYPE_WORKOUTS = "workouts";
	public static final String DATA_TYPE_MEALS = "meals";
	
 // List of columns
    private final String COLUMN_NAME_PROFILE_ID = "profileid";
    private final String COLUMN_NAME_WEEK_NUMBER = "weeknum";
    private final String COLUMN_NAME_DATA_TYPE = "datatype";
    private final String COLUMN_NAME_WEEK_DATA = "weekdata";
    private final String COLUMN_NAME_LAST_UPDATED = "lastupdated";
    private final String TABLE_NAME = "week";
    
    // Database fields
    private SQLiteDatabase database;
    private String[] allColumns =  {COLUMN_NAME_PROFILE_ID, COLUMN_NAME_WEEK_NUMBER, COLUMN_NAME_DATA_TYPE, COLUMN_NAME_WEEK_DATA, COLUMN_NAME_LAST_UPDATED};
    
    private DatabaseHelper dbHelper;

    // Where clauses; the data type is passed as a bound argument
    private String buildWhereClause(long profileId, long weekNumber) {
    	// For profileId 7 and weekNumber 3 this yields profileid = 7 AND weeknum = 3 AND datatype
    	// = ?, with the type supplied separately.
    	return COLUMN_NAME_PROFILE_ID + " = " + profileId + " AND " + COLUMN_NAME_WEEK_NUMBER + " = " + weekNumber + " AND " + COLUMN_NAME_DATA_TYPE + " = ?";
    }
    
    public WeekDataDAO() {
        dbHelper = DatabaseHelper.getInstance();
    }
    

    public void save(long profileId, long weekNumber, String dataType, String data) {
    	
    	// String.valueOf keeps the bind argument non-null by turning a null type into "null".
    	Cursor cursor = database.query(TABLE_NAME, allColumns, buildWhereClause(profileId, weekNumber), new String[] {String.valueOf(dataType)}, null, null, null);
    	
    	cursor.moveToFirst();
    	
    	ContentValues values = new ContentValues();
    	values.put(COLUMN_NAME_PROFILE_ID, profileId);
    	values.put(COLUMN_NAME_WEEK_NUMBER, weekNumber);
    	values.put(COLUMN_NAME_DATA_TYPE, dataType);
    	values.put(COLUMN_NAME_WEEK_DATA, data);
    	// ISO-8601 text in UTC ending in Z; written on each save but not read by getData.
    	values.put(COLUMN_NAME_LAST_UPDATED, ISODateTimeFormat.dateTime().withZoneUTC().print(DateFormatUtils.currentTime()));
    	
    	if(cursor.isAfterLast()) {    		
    		database.insert(TABLE_NAME, null, values);
    	} else {
    		// Overwrites all fields of every row matching the profile, week and type.
    		database.update(TABLE_NAME, values, buildWhereClause(profileId, weekNumber), new String[] {String.valueOf(dataType)});
    	}
 
    	cursor.close();
    }
    
    /**
     * Returns the weekdata of the first matching row, or null when none exists.
     */
    public String getData(long profileId, long weekNumber, String dataType) {
    	
    	Cursor cursor = database.query(TABLE_NAME, allColumns, buildWhereClause(profileId, weekNumber), new String[] {String.valueOf(dataType)}, null, null, null);
    	
    	cursor.moveToFirst();
    	String weekData = null;
    	
    	if(!cursor.isAfterLast()) {
    		// Assumes the column order of allColumns
    		weekData = cursor.getString(3);
    	}
    	
    	cursor.close();
    	
    	return weekData;
    }


    public void open() throws SQLException {
        database = dbHelper.getWritableDatabase();
    }

    public void close() {
        // The shared database connection is left open.
    }
}
