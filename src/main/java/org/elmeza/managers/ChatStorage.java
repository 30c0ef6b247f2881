/*
 * Persists app data in three places. Chat messages go through ChatDAO, keyed by account id and
 * message id. Search lists and per-week data go through SearchDataDAO and WeekDataDAO as Gson JSON
 * strings. Four reference lists are kept as JSON files in the app's files directory. Each
 * DAO-backed method opens a new DAO, makes one call and closes it, so callers never manage
 * connections. Loaders return null, not an empty list, when the stored text is missing or empty;
 * file errors are printed, not thrown.
 */
package org.elmeza.managers;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.ArrayList;

import app.storage.ChatDAO;
import app.storage.SearchDataDAO;
import app.storage.WeekDataDAO;
import org.elmeza.app.ElmezaApplication;
import org.elmeza.database.entities.ChatDBMessage;
import org.elmeza.database.entities.Exercise;
import org.elmeza.database.entities.Food;
import org.elmeza.database.entities.Meal;
import org.elmeza.database.entities.RRExercise;
import org.elmeza.database.entities.RRFoods;
import org.elmeza.database.entities.RRLabels;
import org.elmeza.database.entities.RRPortions;
import org.elmeza.database.entities.Week;
import org.elmeza.database.entities.Workout;

public class ChatStorage {

    /**
     * The row is keyed by the profile id carried inside the message, not by a separate argument.
     */
    public static void saveChatMessage(ChatDBMessage dbMessage) {
        ChatDAO chatDAO = new ChatDAO();
        chatDAO.open();
        chatDAO.saveMessage(dbMessage.getProfileId(), dbMessage);
        chatDAO.close();
    }

    public static void saveExercises(ArrayList<Exercise> exercises) {
        SearchDataDAO dataDAO = new SearchDataDAO();
        dataDAO.open();
        // The "exercise" key must match the one loadExercises reads, or saved data will never be
        // found.
        dataDAO.save("exercise", new Gson().toJson(exercises));
        dataDAO.close();
    }

    public static void saveFoods(ArrayList<Food> foods) {
        SearchDataDAO dataDAO = new SearchDataDAO();
        dataDAO.open();
        dataDAO.save("food", new Gson().toJson(foods));
        dataDAO.close();
    }

    /**
     * A null list is skipped, so whatever is already stored for that week stays as it is.
     */
    public static void saveMeals(long profileId, long week, ArrayList<Meal> meals) {
        if (meals != null) {
            WeekDataDAO dataDAO = new WeekDataDAO();
            dataDAO.open();
            dataDAO.save(profileId, week, "meals", new Gson().toJson(meals));
            dataDAO.close();
        }
    }

    public static void saveRrExercises(ArrayList<RRExercise> rrExercises) {
        // The file name must match the one loadRrExercises reads; the same pairing holds for
        // foods, labels and portions.
        writeFile("kbrrexercisedata.json", new Gson().toJson(rrExercises));
    }

    public static void saveRrFoods(ArrayList<RRFoods> rrFoods) {
        writeFile("kbrrfooddata.json", new Gson().toJson(rrFoods));
    }

    public static void saveRrLabels(ArrayList<RRLabels> rrLabels) {
        writeFile("kbrrlabeldata.json", new Gson().toJson(rrLabels));
    }

    public static void saveRrPortions(ArrayList<RRPortions> rrPortions) {
        writeFile("kbrrportiondata.json", new Gson().toJson(rrPortions));
    }

    public static void saveWorkouts(long profileId, long week, ArrayList<Workout> workouts) {
        if (workouts != null) {
            WeekDataDAO dataDAO = new WeekDataDAO();
            dataDAO.open();
            dataDAO.save(profileId, week, "workouts", new Gson().toJson(workouts));
            dataDAO.close();
        }
    }

    /**
     * Joins every line with no separators between them, so "a\nb" becomes "ab". On an IOException
     * the text read so far is returned. The stream is closed here whether reading succeeds or
     * fails.
     */
    private static String readStream(final InputStream inputStream) {
        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
        StringBuilder totalString = new StringBuilder();
        String temp = null;
        try {
            while ((temp = reader.readLine()) != null) {
                totalString.append(temp);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return totalString.toString();
    }

    /**
     * Returns whatever the DAO gives back; ChatManager treats a null result as a new message.
     */
    public static ChatDBMessage getChatMessage(long accountId, String chatMessageId) {
        ChatDBMessage dbMessage = null;
        ChatDAO chatDAO = new ChatDAO();
        chatDAO.open();
        dbMessage = chatDAO.getMessage(accountId, chatMessageId);
        chatDAO.close();
        return dbMessage;
    }

    public static ArrayList<ChatDBMessage> getChatMessages(long accountId) {
        ChatDAO chatDAO = new ChatDAO();
        chatDAO.open();
        ArrayList<ChatDBMessage> dbMessage = chatDAO.getMessages(accountId);
        chatDAO.close();
        return dbMessage;
    }

    /**
     * The value is the result of the DAO's getUnreadCount for the account.
     */
    public static long getLatestMessageId(long accountId) {
        ChatDAO chatDAO = new ChatDAO();
        chatDAO.open();
        long id = chatDAO.getUnreadCount(accountId);
        chatDAO.close();
        return id;
    }

    public static ArrayList<Exercise> loadExercises() {
        SearchDataDAO dataDAO = new SearchDataDAO();
        dataDAO.open();
        String rawData = dataDAO.getData("exercise");
        dataDAO.close();
        Gson gson = new Gson();
        // Null or empty text gives null, so callers must check for null before using the list.
        if (!TextUtils.isEmpty(rawData)) {
            // The anonymous TypeToken subclass keeps the generic element type so Gson can build
            // ArrayList<Exercise>, not a list of maps.
            Type type = new TypeToken<ArrayList<Exercise>>() {
            }.getType();
            return gson.fromJson(rawData, type);
        } else {
            return null;
        }
    }

    public static ArrayList<RRExercise> loadRrExercises() {
        String rrExercisesRaw = readFile("kbrrexercisedata.json");
        Gson gson = new Gson();
        if (!TextUtils.isEmpty(rrExercisesRaw)) {
            Type type = new TypeToken<ArrayList<RRExercise>>() {
            }.getType();
            return gson.fromJson(rrExercisesRaw, type);
        } else {
            return null;
        }
    }

    public static ArrayList<RRFoods> loadRrFoods() {
        String rrFoodsRaw = readFile("kbrrfooddata.json");
        Gson gson = new Gson();

        if (!TextUtils.isEmpty(rrFoodsRaw)) {
            Type type = new TypeToken<ArrayList<RRFoods>>() {
            }.getType();
            return gson.fromJson(rrFoodsRaw, type);
        } else {
            return null;
        }
    }

    public static ArrayList<RRLabels> loadRrLabels() {
        String rrLabelsRaw = readFile("kbrrlabeldata.json");
        Gson gson = new Gson();

        if (!TextUtils.isEmpty(rrLabelsRaw)) {
            Type type = new TypeToken<ArrayList<RRLabels>>() {
            }.getType();
            return gson.fromJson(rrLabelsRaw, type);
        } else {
            return null;
        }
    }

    public static ArrayList<RRPortions> loadRrPortions() {
        String rrPortionsRaw = readFile("kbrrportiondata.json");
        Gson gson = new Gson();
        if (!TextUtils.isEmpty(rrPortionsRaw)) {
            Type type = new TypeToken<ArrayList<RRPortions>>() {
            }.getType();
            return gson.fromJson(rrPortionsRaw, type);
        } else {
            return null;
        }
    }

    public static Week loadWeek(long accountId, long week) {
        WeekDataDAO dataDAO = new WeekDataDAO();
        dataDAO.open();
        String rawData = dataDAO.getData(accountId, week, "week");
        dataDAO.close();
        Gson gson = new Gson();
        if (!TextUtils.isEmpty(rawData)) {
            // Week data is stored as one JSON object under the "week" key, so it is parsed
            // straight to Week.class.
            return gson.fromJson(rawData, Week.class);
        } else {
            return null;
        }
    }

    /**
     * Used by ChatManager.markAllRead; it calls the DAO's markAllRead for every message of the
     * account.
     */
    public static void clearChatMessages(long accountId) {
        ChatDAO dao = new ChatDAO();
        dao.open();
        dao.markAllRead(accountId);
        dao.close();
    }


    /**
     * Returns null when the file does not exist, and also when opening it throws before any text
     * is read.
     */
    private static String readFile(String name) {
        String result = null;
        FileInputStream fis = null;
        try {
            File f = new File(ElmezaApplication.getInstance().getFilesDir().toString() + File.separator + name);
            if (!f.exists()) {
                return null;
            }
            fis = new FileInputStream(f);
            result = ChatStorage.readStream(fis);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    private static void writeFile(String name, String data) {
        FileOutputStream fos = null;
        try {
            // mkdirs makes sure the directory exists. FileOutputStream without append truncates
            // the file, so each save replaces the whole list.
            File dir = new File(ElmezaApplication.getInstance().getFilesDir().toString());
            dir.mkdirs();
            fos = new FileOutputStream(dir + File.separator + name);
            // Bytes use the platform default charset. Any failure is printed and the method
            // returns normally, so callers cannot tell a failed write from a good one.
            fos.write(data.getBytes(), 0, data.getBytes().length);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
