/*
 * Persists chat messages in the chat_data table, one row per channel id and message id, holding a
 * 0/1 read flag and the message text taken from ChatDBMessage. Every instance shares the
 * DatabaseHelper singleton, and open() has to run before any other method because database stays
 * null until then. saveMessage probes for the id pair and then inserts or updates, getMessages and
 * getMessage turn rows back into ChatDBMessage objects, and getUnreadCount and markAllRead both
 * select rows whose is_read equals 0.
 */
package app.storage;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

import org.elmeza.database.entities.ChatDBMessage;

public class ChatDAO {

    /**
     * Must match the table and column names created in DatabaseHelper.onCreate, which declares
     * channel_id BIGINT, message_id TEXT, is_read TINYINT and message TEXT.
     */
    public static final String TABLE_NAME = "chat_data";
    // List of columns
    public static final String COLUMN_NAME_CHANNEL_ID = "channel_id";
    public static final String COLUMN_MESSAGE_ID = "message_id";
    public static final String COLUMN_NAME_IS_READ = "is_read";
    public static final String COLUMN_NAME_MESSAGE = "message";

    // Database fields
    private SQLiteDatabase database;
    /**
     * Projection for the row queries; readers look columns up by name, so reordering this array
     * does not change what they read.
     */
    private String[] allColumns = { COLUMN_NAME_CHANNEL_ID, COLUMN_MESSAGE_ID,
            COLUMN_NAME_IS_READ, COLUMN_NAME_MESSAGE};

    private final String TAG = ChatDAO.class.getSimpleName();

    private DatabaseHelper dbHelper;

    public ChatDAO() {
        dbHelper = DatabaseHelper.getInstance();
    }

    // Where clauses
    private static final String WHERE_PROFILE_AND_MESSAGE_ID = COLUMN_NAME_CHANNEL_ID + " =  ? AND " + COLUMN_MESSAGE_ID + " = ?";
    private static final String WHERE_PROFILE = COLUMN_NAME_CHANNEL_ID + " =  ? ";
    /**
     * Bound with the channel id and the text "0" to select only unread rows.
     */
    private static final String WHERE_PROFILE_AND_READ = COLUMN_NAME_CHANNEL_ID + " =  ? AND " + COLUMN_NAME_IS_READ + " = ?";

    /**
     * Upsert keyed on channel id plus message id: a probe query decides between insert and update,
     * and an update rewrites every row that matches the pair.
     */
    public void saveMessage(long channelId, ChatDBMessage message) {
        Cursor cursor = database.query(TABLE_NAME, allColumns, WHERE_PROFILE_AND_MESSAGE_ID, new String[] {Long.toString(channelId), message.getMessageId() }, null, null, null);

        // On an empty result isAfterLast reports true after moveToFirst, so the branch below
        // inserts exactly when no row matched.
        cursor.moveToFirst();

        ContentValues values = new ContentValues();
        values.put(ChatDAO.COLUMN_NAME_CHANNEL_ID, channelId);
        // Stored as 1 or 0; readers treat any nonzero value as read.
        values.put(ChatDAO.COLUMN_NAME_IS_READ, message.isRead() ? 1 : 0);
        values.put(ChatDAO.COLUMN_MESSAGE_ID, message.getMessageId());
        values.put(ChatDAO.COLUMN_NAME_MESSAGE, message.getJsonMessage());
        if(cursor.isAfterLast()) {
            long insertId = database.insert(TABLE_NAME, null, values);
            new StringBuilder().append("INSERTED rows: ").append(insertId).append(", profileId: ").append(channelId).append(" data: ").append(message.getJsonMessage());
        } else {
            long num = database.update(TABLE_NAME, values, WHERE_PROFILE_AND_MESSAGE_ID, new String[]{ Long.toString(channelId), message.getMessageId() });
            new StringBuilder().append("UPDATED rows: ").append(num).append(" data: ").append(message.getJsonMessage());
        }

        cursor.close();
    }

    /**
     * Returns every message of the channel in whatever order SQLite yields, since no ORDER BY is
     * given, and an empty list when nothing matches.
     */
    public ArrayList<ChatDBMessage> getMessages(long channelId) {
        Cursor cursor = database.query(TABLE_NAME, allColumns, WHERE_PROFILE, new String[] {Long.toString(channelId) }, null, null, null, null);
       if(cursor == null) {
           return new ArrayList<>();
       }

        // Presized to the row count so adding each row never has to grow the list.
        ArrayList<ChatDBMessage> profiles = new ArrayList<>(cursor.getCount());
        if(cursor.moveToFirst()) {
            while (!cursor.isAfterLast()) {
                long fetched_channelId = 0;
                fetched_channelId = cursor.getLong(cursor.getColumnIndex(COLUMN_NAME_CHANNEL_ID));
                String messageId = cursor.getString(cursor.getColumnIndex(COLUMN_MESSAGE_ID));
                String message = cursor.getString(cursor.getColumnIndex(COLUMN_NAME_MESSAGE));
                boolean isRead = cursor.getInt(cursor.getColumnIndex(COLUMN_NAME_IS_READ)) != 0;
                // Create chat message obj from the cursor
                ChatDBMessage chatMessage = new ChatDBMessage(fetched_channelId, messageId, message, isRead);
                // Add the message to the list
                profiles.add(chatMessage);
                cursor.moveToNext();
            }
        }
        cursor.close();
        return profiles;
    }



    /**
     * Returns the first row matching both ids, or null when none exists; a null msgId returns null
     * before any query runs, so no null bind argument reaches SQLite.
     */
    public ChatDBMessage getMessage(long profileId, String msgId) {
        if(msgId == null) {
            return null;
        }

        Cursor cursor = database.query(TABLE_NAME, allColumns, WHERE_PROFILE_AND_MESSAGE_ID, new String[] {Long.toString(profileId), msgId}, null, null, null);
        ChatDBMessage profile = null;
        cursor.moveToFirst();
        if(!cursor.isAfterLast()) {
            long fetched_profile = cursor.getLong(cursor.getColumnIndex(ChatDAO.COLUMN_NAME_CHANNEL_ID));
            String fetchedMessageId = cursor.getString(cursor.getColumnIndex(ChatDAO.COLUMN_MESSAGE_ID));
            String message = cursor.getString(cursor.getColumnIndex(ChatDAO.COLUMN_NAME_MESSAGE));
            boolean isRead = cursor.getInt(cursor.getColumnIndex(ChatDAO.COLUMN_NAME_IS_READ)) != 0;

            // Create chat message obj from the cursor
            profile = new ChatDBMessage(fetched_profile, fetchedMessageId, message, isRead);
        }
        cursor.close();
        return profile;
    }

    public long getUnreadCount(long profileId) {
        // count(*) always yields exactly one row even with no matches, so column 0 after
        // moveToFirst holds the count; a channel with 4 rows, 3 of them with is_read 0, returns 3.
        Cursor cursor = database.query(TABLE_NAME, new String[] {"count(*)"}, WHERE_PROFILE_AND_READ, new String[] {Long.toString(profileId), Integer.toString(0)}, null, null, null);
        cursor.moveToFirst();
        long result = cursor.getInt(0);
        cursor.close();

        return result;
    }

    /**
     * Sets is_read to 1 only on the channel's rows still at 0, so rows already read are not
     * rewritten.
     */
    public void markAllRead(long profileId) {
        ContentValues values = new ContentValues();
        values.put(ChatDAO.COLUMN_NAME_IS_READ, 1);

        int num = database.update(ChatDAO.TABLE_NAME, values, WHERE_PROFILE_AND_READ, new String[]{ Long.toString(profileId), Integer.toString(0) });
    }


    /**
     * getWritableDatabase may create or upgrade the file through DatabaseHelper's callbacks, and
     * throws SQLException if it cannot be opened.
     */
    public void open() throws SQLException {
        database = dbHelper.getWritableDatabase();
    }

    public void close() {
        // The shared database connection is left open.
    }
}
