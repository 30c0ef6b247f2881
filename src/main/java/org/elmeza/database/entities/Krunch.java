/*
 * Models a points-earning task sent by the server and decides what the UI shows for it. Gson fills
 * the raw fields, including completion and collection stamps as ISO-8601 strings, and the
 * transient DateTime lists are rebuilt from those strings on demand. getState ranks the in-memory
 * flags first, then checks the type and the latest collection and completion stamps, and
 * getActionText and getImageResource turn state and category into resource ids. setCompleted and
 * setCollected_on write the whole object as JSON through KrunchDAO under the current user's id and
 * this krunch's id, and loadFromCache reads that record back to rebuild the completion dates.
 */
package org.elmeza.database.entities;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.LocalDate;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.ISODateTimeFormat;
import org.elmeza.R;
import org.elmeza.managers.DataManager;

import app.storage.KrunchDAO;

public class Krunch implements Comparable<Krunch> {
    @SerializedName("action_url_android")
    String actionUrlAndroid;

    @SerializedName("action_url")
    String action_url;

    @SerializedName("category")
    String category;

    @SerializedName("collected_on")
    ArrayList<String> collected_on;

    /**
     * Parsed copy of collected_on; transient, so Gson neither reads nor writes it, and
     * getCollectedOnDates rebuilds it from the strings on each call.
     */
    transient ArrayList<DateTime> collectedOn;

    @SerializedName("completed_on")
    ArrayList<String> completed_on;

    /**
     * Parsed completion dates, filled by loadFromCache from the stored record rather than from
     * completed_on, and appended to by setCompleted.
     */
    transient ArrayList<DateTime> completedOn;

    @SerializedName("criteria")
    ArrayList<Criteria> criteria;

    @SerializedName("hint")
    String hint;

    @SerializedName("id")
    long id;

    @SerializedName("ignore")
    boolean ignored;

    @SerializedName("points")
    int points;

    @SerializedName("position")
    int position;

    @SerializedName("title")
    String title;

    @SerializedName("type")
    String type;

    /**
     * Unlike the transient flags, this and mJustWatched are plain fields, so Gson includes them in
     * the JSON that setCompleted and setCollected_on store.
     */
    private boolean mJustCollected;

    transient boolean reordered = false;

    private boolean mJustWatched = false;

    transient boolean isCollecting;

    public enum KBKrunchCategory {
        KBKrunchCategoryTracker,
        KBKrunchCategoryGames,
        KBKrunchCategorySelfReported,
        KBKrunchCategoryLesson
    }

    public enum KBKrunchType {
        KBKrunchTypeDaily,
        KBKrunchTypeOneOff
    }

    public enum KBKrunchState {
        KBKrunchStateReady,
        KBKrunchStateEarned,
        KBKrunchStateCollecting,
        KBKrunchStateJustCollected,
        KBKrunchStateCollected
    }

    @Override
    public int compareTo(@NonNull Krunch another) {
        // Sorts by ascending position: positions 2 and 5 give -3, so the first comes before the
        // second.
        return position - another.getPosition();
    }

    public void earnPoints() {
        earnPoints(true);
    }

    public void earnPoints(boolean coachmark) {
        // Earning means recording a completion at the current time and saving it through
        // setCompleted.
        setCompleted();
    }

    @StringRes
    public int getActionText() {
        KBKrunchState state = getState();
        // Starts from the earned label, which stays for the Collecting, JustCollected and
        // Collected states and also for a Ready tracker krunch. For example, Ready with category
        // "lesson" gives the view-lesson text, and Earned of any category gives the collect text.
        int text = R.string.krunch_col_earned;
        if (state == KBKrunchState.KBKrunchStateReady) {
            KBKrunchCategory cat = getKrunchCategory();
            if (cat == KBKrunchCategory.KBKrunchCategoryGames) {
                text = R.string.krunch_col_get_it;
            } else if (cat == KBKrunchCategory.KBKrunchCategoryLesson) {
                text = R.string.krunch_col_view_lesson;
            } else if (cat == KBKrunchCategory.KBKrunchCategorySelfReported) {
                text = R.string.krunch_col_do_it;
            }
        } else if (state == KBKrunchState.KBKrunchStateEarned) {
            text = R.string.krunch_col_collect;
        }
        return text;
    }

    public String getActionUrlAndroid() {
        return actionUrlAndroid;
    }

    public String getAction_url() {
        return action_url;
    }

    public String getCategory() {
        return category;
    }

    public ArrayList<DateTime> getCollectedOnDates() {
        if (collectedOn == null) {
            collectedOn = new ArrayList<>();
        }
        // The same list object is cleared and refilled on every call, so a list returned earlier
        // changes when this runs again.
        collectedOn.clear();
        if (collected_on != null) {
            for (String collected : collected_on) {
                // Uses the strict ISO format with fraction and offset, and the results are in UTC.
                // A string in another shape makes parseDateTime throw IllegalArgumentException,
                // which is not caught here.
                DateTimeFormatter dtf =
                        ISODateTimeFormat.dateTime()
                                .withZoneUTC();

                DateTime dt = dtf.parseDateTime(collected);
                collectedOn.add(dt);
            }
        }
        return collectedOn;
    }

    public int getCollectedPoints() {
        if (collected_on == null) {
            collected_on = new ArrayList<>();
        }

        // Each collection earns the full points value, so 10 points collected 3 times gives 30. A
        // null list is replaced by an empty one, so the result is 0.
        int points = Krunch.this.points * collected_on.size();
        if (points > 0) {
            StringBuilder logger = new StringBuilder();
            logger.append("Have collected ").append(points).append(" from ").append(Krunch.this.title);
        }
        return points;
    }

    public ArrayList<String> getCollected_on() {
        return collected_on;
    }

    public ArrayList<String> getCompletedOn() {
        return completed_on;
    }

    public ArrayList<Criteria> getCriteria() {
        // Stores the empty list it creates, so items a caller adds to the returned list stay on
        // this krunch.
        if (criteria == null) {
            criteria = new ArrayList<>();
        }
        return criteria;
    }

    public String getHint() {
        return hint;
    }

    public long getId() {
        return id;
    }

    @DrawableRes
    public int getImageResource() {
        // tracker krunch icon
        int resource = R.drawable.icon_krunch_tracker;
        KBKrunchCategory cat = getKrunchCategory();
        if (cat == KBKrunchCategory.KBKrunchCategoryGames) {
            resource = R.drawable.icon_krunch_get_it;
        } else if (cat == KBKrunchCategory.KBKrunchCategoryLesson) {
            resource = R.drawable.icon_krunch_read_it;
        } else if (cat == KBKrunchCategory.KBKrunchCategorySelfReported) {
            resource = R.drawable.icon_krunch_do_it;
        }
        return resource;
    }

    public KBKrunchCategory getKrunchCategory() {
        // A null category, or any name other than the three exact, case-sensitive values below,
        // falls back to Tracker.
        KBKrunchCategory cat = KBKrunchCategory.KBKrunchCategoryTracker;

        if (category != null) {
            if (category.equals("games")) {
                cat = KBKrunchCategory.KBKrunchCategoryGames;
            } else if (category.equals("self_reported")) {
                cat = KBKrunchCategory.KBKrunchCategorySelfReported;
            } else if (category.equals("lesson")) {
                cat = KBKrunchCategory.KBKrunchCategoryLesson;
            }
        }
        return cat;
    }

    /**
     * Anything that isn't a Daily is treated as a One Off.
     */
    public KBKrunchType getKrunchType() {
        KBKrunchType ret;
        // The comparison is case-sensitive, so "Daily" counts as one-off. type must be set, since
        // equals is called on it and a null throws NullPointerException.
        if (type.equals("daily"))
            ret = KBKrunchType.KBKrunchTypeDaily;
        else
            ret = KBKrunchType.KBKrunchTypeOneOff;

        return ret;
    }

    @Nullable
    public DateTime getLastCollectedOn() {
        // Reparses all collection strings, then keeps the latest by isAfter; returns null when
        // nothing has been collected.
        ArrayList<DateTime> collectedOn = getCollectedOnDates();
        DateTime date = null;
        if (!collectedOn.isEmpty()) {
            for (DateTime each : collectedOn) {
                if (date == null || each.isAfter(date)) {
                    date = each;
                }
            }
        }

        return date;
    }

    @Nullable
    public DateTime getLastCompletedOn() {
        // An empty in-memory list triggers a storage read, so each call on a krunch with no
        // completions reopens KrunchDAO. loadFromCache always assigns a new list, so the loop
        // below never sees null.
        if (completedOn == null || completedOn.isEmpty()) {
            loadFromCache();
        }
        DateTime date = null;
        for (DateTime each : completedOn) {
            if (date == null || each.isAfter(date)) {
                date = each;
            }
        }

        return date;
    }

    public int getPoints() {
        return points;
    }

    public int getPosition() {
        return position;
    }

    public KBKrunchState getState() {
        // Order matters here: the collecting and just-collected flags override any dates, and a
        // collection outranks a completion for the same krunch.
        KBKrunchState state = KBKrunchState.KBKrunchStateReady;

        if (isCollecting) {
            state = KBKrunchState.KBKrunchStateCollecting;
        } else if (isJustCollected()) {
            state = KBKrunchState.KBKrunchStateJustCollected;
        } else if (getKrunchType() == KBKrunchType.KBKrunchTypeOneOff) {
            // One-off items keep their state for good: any collection ever means Collected,
            // otherwise any completion means Earned, else Ready.
            if (getLastCollectedOn() != null) {
                state = KBKrunchState.KBKrunchStateCollected;
            } else if (getLastCompletedOn() != null) {
                state = KBKrunchState.KBKrunchStateEarned;
            }
        } else if (getKrunchType() == KBKrunchType.KBKrunchTypeDaily) {
            // Stamps are converted to the default zone before taking their calendar date, so they
            // compare with today's default-zone date.
            LocalDate today = new LocalDate();
            // Daily items reset each day: for example, last collected yesterday and last completed
            // today gives Earned, and neither today gives Ready.
            if (getLastCollectedOn() != null && getLastCollectedOn().withZone(DateTimeZone.getDefault()).toLocalDate().equals(today)) {
                state = KBKrunchState.KBKrunchStateCollected;
            } else if (getLastCompletedOn() != null && getLastCompletedOn().withZone(DateTimeZone.getDefault()).toLocalDate().equals(today)) {
                state = KBKrunchState.KBKrunchStateEarned;
            }
        }
        return state;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public boolean isIgnored() {
        return ignored;
    }

    public boolean isJustCollected() {
        return mJustCollected;
    }

    public boolean isReordered() {
        return reordered;
    }

    public boolean ismJustWatched() {
        return mJustWatched;
    }

    public void loadFromCache() {
        // Resets the list first, so anything not in the stored record is dropped from completedOn;
        // the completed_on strings are left as they are.
        completedOn = new ArrayList<>();
        Krunch localCachedKrunch;
        String getData = "";

        KrunchDAO mKrunchDAO;

        mKrunchDAO = new KrunchDAO();
        mKrunchDAO.open();

        // The DAO is opened just before the read and closed right after it. The record key is the
        // current user's id plus this krunch's id.
        getData = mKrunchDAO.getData(DataManager.getInstance().getKbUser().getId(), id);
        mKrunchDAO.close();

        Gson gson = new Gson();
        // Gson returns null for an empty string, which the check below covers. Only the cached
        // copy's completion strings are used; nothing else is taken from it.
        localCachedKrunch = gson.fromJson(getData, Krunch.class);

        if (localCachedKrunch != null && localCachedKrunch.getCompletedOn() != null) {

            for (String complete : localCachedKrunch.getCompletedOn()) {
                DateTimeFormatter dtf =
                        ISODateTimeFormat.dateTime()
                                .withZoneUTC();

                DateTime dt = dtf.parseDateTime(complete);
                completedOn.add(dt);
            }
        }

    }

    public void setActionUrlAndroid(final String actionUrlAndroid) {
        this.actionUrlAndroid = actionUrlAndroid;
    }

    public void setAction_url(final String action_url) {
        this.action_url = action_url;
    }

    public void setCategory(final String category) {
        this.category = category;
    }

    public void setCollected_on(final ArrayList<String> collected_on) {
        this.collected_on = collected_on;

        //Clear out the copy that's already been made (reset)
        if (completed_on != null) {
            // Completions are wiped and the record saved only when completed_on already exists;
            // when it is null, only collected_on changes and nothing is written.
            completed_on.clear();
            if (completedOn != null) {
                completedOn.clear();
            }

            KrunchDAO dao = new KrunchDAO();
            dao.open();
            // Plain Gson writes the raw string lists, now holding the emptied completions and the
            // new collection strings, and skips the transient DateTime lists and flags.
            dao.save(DataManager.getInstance().getKbUser().getId(), id, new Gson().toJson(this));
            dao.close();
        }
    }

    public void setCompleted() {
        if (completed_on == null) {
            completed_on = new ArrayList<>();
        }

        // Loading the stored completions first means the new stamp is appended to earlier ones
        // rather than starting a fresh list.
        if (completedOn == null || completedOn.isEmpty()) {
            loadFromCache();
        }

        completedOn.add(DateTime.now());

        DateTimeFormatter dtf =
                ISODateTimeFormat.dateTime()
                        .withZoneUTC();

        // DateTime.now() is read again here, so this string can differ by a few milliseconds from
        // the DateTime added above; it is printed in UTC with a Z offset.
        String utc = dtf.print(DateTime.now());
        completed_on.add(utc);
        KrunchDAO mKrunchDAO;

        mKrunchDAO = new KrunchDAO();
        mKrunchDAO.open();

        // Persists the whole object under the same key loadFromCache reads, so a later
        // loadFromCache sees this completion.
        mKrunchDAO.save(DataManager.getInstance().getKbUser().getId(), id, (new Gson()).toJson(this));
        mKrunchDAO.close();
    }

    public void setCriteria(final ArrayList<Criteria> criteria) {
        this.criteria = criteria;
    }

    public void setHint(final String hint) {
        this.hint = hint;
    }

    public void setId(final long id) {
        this.id = id;
    }

    public void setIgnored(final boolean ignored) {
        this.ignored = ignored;
    }

    public void setIsCollecting(boolean isCollecting) {
        this.isCollecting = isCollecting;
    }

    public void setJustCollected(final boolean collected) {
        mJustCollected = collected;
    }

    public void setPoints(final int points) {
        this.points = points;
    }

    public void setPosition(final int position) {
        this.position = position;
    }

    public void setReordered(final boolean reordered) {
        this.reordered = reordered;
    }

    public void setTitle(final String title) {
        this.title = title;
    }

    public void setType(final String type) {
        this.type = type;
    }

    public void setmJustWatched(boolean mJustWatched) {
        this.mJustWatched = mJustWatched;

    }

}
