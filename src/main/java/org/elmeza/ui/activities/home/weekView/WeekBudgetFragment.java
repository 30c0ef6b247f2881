/*
 * Builds a week's list of day rows with one reds budget header, and lets the user move budget
 * between future days, either by long-pressing a day and dragging sideways or by scrolling.
 * Working budgets live in the budgets map, keyed by each day's date in millis. populateList fills
 * that map and, for the current week, spreads any unassigned reds over the days after today. Each
 * change to one day goes through redistribute and spreadBudget, which offset it on other days;
 * refreshBudgetItems then copies the map into the rows. persistBudgets writes the map back to the
 * Week and sends the week to the server after a drag.
 */
package org.elmeza.ui.activities.home.weekView;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.elmeza.app.R;
import org.elmeza.app.databinding.WeekViewBinding;
import org.elmeza.database.entities.Day;
import org.elmeza.database.entities.Week;
import org.elmeza.interfaces.ScrollListener;
import org.elmeza.managers.DataManager;
import org.elmeza.managers.ServerRepository;
import org.elmeza.network.model.ErrorResult;
import org.elmeza.ui.adapters.weekView.WeekAdapter;
import org.elmeza.ui.custom.DiaryEntry;
import org.elmeza.utils.DateFormatUtils;

/**
 * Shows the days of a week with their reds budgets and lets the user adjust the budgets of future days.
 */
public class WeekBudgetFragment extends Fragment implements
        AdapterView.OnItemClickListener,
        AdapterView.OnItemLongClickListener,
        View.OnTouchListener,
        ScrollListener
{

    /**
     * Only when this key is in the arguments does onCreateView load week, and onCreateView,
     * populateList and onTouch all dereference it.
     */
    public static final String KEY_WEEK_NUMBER = "KEY_WEEK_NUMBER";
    private static final String TAG = "WeekSubView";
    /**
     * Horizontal drag distance in pixels that changes the selected day's budget by one red.
     */
    private static final int REDS_BUDGET_ADJUST_SWIPE_PIXEL_DELTA = 40;
    private WeekViewBinding mBinding;

    private DiaryEntry selectedItem;
    private WeekAdapter listAdapter;
    private Week week;
    /**
     * List index at which the budget header was inserted: 0 for a future week, the row after today
     * for the current week, 7 when it is appended at the end.
     */
    private int goalPosition;
    /**
     * Set by any ACTION_MOVE and cleared only when the server accepts the update, so a failed
     * update is retried on the next persistBudgets.
     */
    private boolean mNeedsUpdate;
    /**
     * Anchor x of the drag; moved to the current x each time a budget step is taken, so every step
     * needs another full 40 pixels.
     */
    private float mDownX = 0;
    /**
     * List position of the day being adjusted, or -1 when no adjustment is in progress.
     */
    private int mRedBudgetPosition = -1;
    private boolean mSwiping = false;
    /**
     * Stays -1 until the first touch, when the platform touch slop is read.
     */
    private long mSwipeSlop = -1;
    private boolean mItemPressed = false;
    /**
     * Upper limit for a single day's budget while adjusting: the week's reds budget minus reds
     * eaten before today minus the larger of today's reds and today's budget.
     */
    private int totalBudgetBarReds = 0;
    /**
     * Net change applied to the selected day during the current gesture; redistribute receives its
     * negation on every step because it restarts from the stored Day budgets each time.
     */
    private int budgetDelta = 0;
    /**
     * Working budget per day, keyed by the day's date in millis; it holds only the days that
     * populateList or redistribute have put in.
     */
    private Map<Long, Integer> budgets = new HashMap<>();

    public WeekBudgetFragment() { }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        mBinding = DataBindingUtil.inflate(inflater, R.layout.week_tracker_fragment, container, false);

        if (getArguments() != null && getArguments().containsKey(KEY_WEEK_NUMBER)) {
            int week_num = getArguments().getInt(KEY_WEEK_NUMBER);
            week = DataManager.getInstance().getWeekByNumber(week_num);
        }
        mBinding.weekHeader.weeklyRedsTextView.setText(String.valueOf(week.getReds_budget()));

        return mBinding.getRoot();
    }

    /**
     * Measures each row with an unconstrained spec, since measure(0, 0) passes UNSPECIFIED, and
     * sums the heights, the dividers between rows and 20 extra pixels, so the ListView is sized to
     * show every row without scrolling inside itself.
     */
    public void setListViewHeight(ListView listView)
    {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null)
        {
            return;
        }

        int totalHeight = 0;
        for (int i = 0; i < adapter.getCount(); i++)
        {
            View listItem = adapter.getView(i, null, listView);
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight + (listView.getDividerHeight() * (adapter.getCount() - 1)) + 20;
        listView.setLayoutParams(params);
        listView.requestLayout();
    }

    /**
     * Copies the adjusted budgets into the list items and refreshes the list.
     */
    public void refreshBudgetItems()
    {
        // Header rows carry no Day and are skipped, and rows whose date is not in budgets keep
        // their current value.
        for (int i = 0; i < listAdapter.getCount(); i++) {
            DiaryEntry item = (DiaryEntry) listAdapter.getItem(i);
            Day day = item.dayStats.day;
            if (day != null) {
                long millis = day.getDate().getMillis();
                Integer budget = budgets.get(millis);
                if (budget != null) {
                    item.budgetStats.redsBudget = budget;
                }
            }
        }
        listAdapter.notifyDataSetChanged();
    }

    public boolean isBudgetAdjusting()
    {
        // True from the moment a future day is selected until the gesture or scroll step that
        // adjusts it ends.
        return mRedBudgetPosition != -1;
    }

    /**
     * Writes the adjusted budgets back to the days of the week and sends the week to the server if needed.
     */
    private void persistBudgets()
    {
        // Days without a date cannot be looked up by millis, so they keep their stored budget.
        for (Day day : week.getDays())
        {
            if (day.getDate() == null) continue;
            long time = day.getDate().getMillis();
            Integer newBudget = budgets.get(time);
            if (newBudget != null)
            {
                day.setRedsBudget(newBudget);
            }
        }

        // The selected row's Day is also updated from the map, as long as its date has an entry
        // there.
        if (selectedItem != null)
        {
            Day day = selectedItem.dayStats.day;
            if (day != null)
            {
                Integer newBudget = budgets.get(day.getDate().getMillis());
                if (newBudget != null)
                {
                    selectedItem.dayStats.day.setRedsBudget(newBudget);
                }
            }
        }

        // Rebuilds the daily budget list in week order from the Day objects just updated; the cast
        // holds because the list is created as a LinkedList.
        List<Integer> budget = new LinkedList<>();
        for (Day day : week.getDays())
        {
            budget.add(day.getRedsBudget());
        }
        week.setDaily_reds_budget((LinkedList<Integer>) budget);
        // The server call is made only after a drag has set mNeedsUpdate; on error the flag stays
        // set, so the next persist sends the week again.
        if (mNeedsUpdate)
        {
            ServerRepository.getInstance().updateWeek(week, new ServerRepository.ResponseListener<Week>()
            {
                @Override
                public void onSuccess(Week week) {
                    mNeedsUpdate = false;
                }

                @Override
                public void onError(ErrorResult error) {

                }
            });
        }
    }

    /**
     * Adds the reds budget header for the given day index (7 places it after the last day).
     */
    private void buildBudgetHeader(int dayOfWeek)
    {
        boolean isBeforeWeekOf = week.getWeek_number() < DataManager.getInstance().getCurrentWeekNum();
        boolean isAfterWeekOf = week.getWeek_number() > DataManager.getInstance().getCurrentWeekNum();
        DiaryEntry diaryEntry = new DiaryEntry(DiaryEntry.EntryType.Budget);
        diaryEntry.common.isInfoHeader = true;
        if (isBeforeWeekOf)                         // past week
        {
            diaryEntry.common.header = String.format(getString(R.string.week_sub_view_reds_budget_over), String.valueOf(week.getTotalRedsEaten()), String.valueOf(week.getReds_budget()));
        }
        else if (isAfterWeekOf)                    // future week
        {
            diaryEntry.common.header = String.format(getString(R.string.week_sub_view_reds_budget_future), String.valueOf(week.getReds_budget()));
        }
        else                                    // current week
        {
            if (dayOfWeek == 7)               // entire week is over
            {
                diaryEntry.common.header = String.format(getString(R.string.week_sub_view_reds_budget_sum), String.valueOf(week.getTotalRedsEaten()), String.valueOf(week.getReds_budget()));
            }

            else // Render Number of reds eaten and reds left to eat today
            {
                // Today's reds are compared with today's own budget. When they fit, the header
                // shows the week's remaining reds clamped at zero, for example budget 30 with 34
                // eaten shows 0.
                if (week.getDays().get(dayOfWeek).getTotalReds() > week.getDays().get(dayOfWeek).getRedsBudget())
                {
                    diaryEntry.common.header = getString(R.string.week_sub_view_reds_budget_daily_exceeded);
                }
                else
                {
                    diaryEntry.common.header = String.format(getString(R.string.week_sub_view_reds_budget_daily), String.valueOf(Math.max(0, (week.getReds_budget() - week.getTotalRedsEaten()))));
                }
            }

        }
        listAdapter.addItem(diaryEntry);
    }

    /**
     * remainingReds may be negative. When today is the last day index (6) there are no later days,
     * so the method returns early. Otherwise todayNum + 1 turns the 0-based day index into the
     * 1-based weekday that redistribute expects, so today itself is excluded and the reds go to
     * the days after it.
     */
    private void distributeRemainingReds(int remainingReds)
    {
        if (DataManager.getInstance().getCurrentDayNum() == 6) return;

        int todayNum = DataManager.getInstance().getCurrentDayNum();
        redistribute(todayNum + 1, remainingReds);

        persistBudgets();
    }

    /**
     * Distribute budget starting at a given day of the week: first over the days after it,
     * then whatever is left over the earlier days that are not yet past.
     *
     * @param fromDay weekday from 1 to 7, 1 is monday
     * @param reds    how much is to be redistributed, could be negative
     */
    private void redistribute(int fromDay, int reds)
    {
        // Every day except fromDay is reset in budgets from its stored Day budget, so each call
        // starts from persisted values rather than from earlier working values; that is why
        // callers pass the whole delta of the gesture.
        for (Day day : week.getDays())
        {
            if (day.getDate().getDayOfWeek() != fromDay)
            {                                                                                // exclude the current day
                long time = day.getDate().getMillis();
                budgets.put(time, day.getRedsBudget());
            }
        }
        // Example: fromDay 3 gives days 4 to 7, whether or not they are after today. fromDay 7
        // gives days 1 to 6, but only those later than today, or all of them when the week has no
        // today.
        int upper = 7;
        boolean wrapping = false;
        int lower;
        if (fromDay == 7)
        {
            lower = 1;
            upper = 6;
            wrapping = true;
        }
        else
        {
            lower = fromDay + 1;
        }

        //first, try to spread among the days after fromDay (within week)
        LinkedList<Day> spreadDays = new LinkedList<>();
        for (Day day : week.getDays())
        {
            // isPastToday means the day comes later in the week than today; it is always false
            // when the week has no today.
            boolean isPastToday = getTodayDay() != null && day.getDate().getDayOfWeek() > getTodayDay().getDate().getDayOfWeek();
            if (day.getDate().getDayOfWeek() >= lower && day.getDate().getDayOfWeek() <= upper)
            {
                if (wrapping && (isPastToday || getTodayDay() == null))
                {
                    spreadDays.add(day);
                }
                else if (!wrapping)
                {
                    spreadDays.add(day);
                }
            }
        }
        int spilledOver = spreadBudget(reds, spreadDays);
        // Whatever the later days could not absorb without going below zero goes to days before
        // fromDay that are still later than today, or to all earlier days when the week has no
        // today. Anything still left after that pass is dropped.
        if (spilledOver != 0)
        {        // spread among days before fromDay
            spreadDays = new LinkedList<>();
            for (Day day : week.getDays())
            {
                boolean isPastToday = getTodayDay() != null && day.getDate().getDayOfWeek() > getTodayDay().getDate().getDayOfWeek();
                if (day.getDate().getDayOfWeek() < fromDay && (isPastToday || getTodayDay() == null))
                {
                    spreadDays.add(day);
                }
            }
            spreadBudget(spilledOver, spreadDays);
        }
    }

    /**
     * Spreads the reds evenly over the given days, never below zero; returns what could not be spread.
     */
    private int spreadBudget(int reds, LinkedList<Day> days)
    {
        LinkedList<Long> spreadDays = new LinkedList<>();
        for (Day day : days)
        {
            spreadDays.add(day.getDate().getMillis());
        }

        while (reds != 0 && spreadDays.size() > 0)
        {
            int size = spreadDays.size();
            int partial = reds % size;
            int equal_portion = reds / size;
            // Java division rounds toward zero, so for negative reds the portion is lowered by one
            // and the remainder made positive, keeping portion * size + remainder equal to reds.
            if (partial < 0)
            {
                equal_portion--;
                partial = partial + size;
            }
            List<Long> delete = new ArrayList<>();
            reds = 0;
            for (Long time : spreadDays)
            {
                // Unboxing requires that every day passed in already has an entry in budgets;
                // redistribute fills all days except fromDay, and fromDay is never passed in.
                int budget = budgets.get(time);
                budget = budget + equal_portion;
                if (partial > 0)
                {
                    budget = budget + 1;
                    partial = partial - 1;
                }
                if (budget < 0)
                {
                    reds = reds + budget;
                    delete.add(time);
                    budget = 0;
                }
                budgets.put(time, budget);
            }
            for (Long time : delete)
            {
                spreadDays.remove(time);
            }
        }

        refreshBudgetItems();
        // Returns 0 when everything was placed; when the day list is empty or every day hit zero,
        // it returns what remains, with its sign.
        return reds;
    }

    /**
     * Returns null when the week does not contain today, as for past and future weeks.
     */
    private Day getTodayDay()
    {
        for (Day day : week.getDays())
        {
            if (day.isToday()) return day;
        }
        return null;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        // The list is built here, after onCreateView has loaded week and onViewCreated has
        // attached the listeners.
        super.onActivityCreated(savedInstanceState);
        populateList();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        // The list reports its touches to onTouch, which does the dragging, and its long presses
        // to onItemLongClick, which selects the day to adjust.
        mNeedsUpdate = false;
        mBinding.listView.setFocusable(false);
        mBinding.listView.setOnTouchListener(this);
        mBinding.listView.setOnItemLongClickListener(this);
    }

    private void logDebug(String str)
    {
    }

    @Override
    public void onScrolled(int firstVisiblePosition, int direction)
    {
        // Converts the list position to an adapter index by subtracting any ListView header views.
        int position = firstVisiblePosition - mBinding.listView.getHeaderViewsCount();

        selectedItem = getItemAt(position);
        if (selectedItem != null)
        {
            Day day = selectedItem.dayStats.day;
            if (day != null && day.isFuture())
            {
                mRedBudgetPosition = position;
                selectedItem.common.isSelected = true;
                listAdapter.notifyDataSetChanged();
            }
        }
        // Direction -1 lowers and 1 raises the first visible row by one red, only if that row is a
        // future day. The adjustment then ends at once further down, so each scroll call makes one
        // persisted step.
        if(isBudgetAdjusting())
        {
            // A step is skipped at the bounds, so the budget stays between 0 and
            // totalBudgetBarReds.
            int oldBudget = selectedItem.budgetStats.redsBudget;
            if (direction == -1)
            {
                // decrement value
                if (oldBudget > 0)
                {
                    selectedItem.budgetStats.redsBudget = oldBudget - 1;

                    budgetDelta--;
                }
            }
            else if (direction == 1)
            {
                // increment value
                if (oldBudget < totalBudgetBarReds)
                {
                    selectedItem.budgetStats.redsBudget = oldBudget + 1;
                    budgetDelta++;
                    logDebug("More Budget delta:  " + budgetDelta);
                }
            }
            budgets.put(selectedItem.dayStats.day.getDate().getMillis(), selectedItem.budgetStats.redsBudget);
            redistribute(selectedItem.dayStats.day.getDate().getDayOfWeek(), -budgetDelta);
        }

        // Ends the adjustment: the row is deselected, the delta is cleared and the working budgets
        // are written to the week.
        if (mRedBudgetPosition != -1)
        {
            logDebug("Reds Budget OFF = " + getItemAt(mRedBudgetPosition).common.header);
            if(selectedItem !=null)
                selectedItem.common.isSelected = false;
            budgetDelta = 0;
            persistBudgets();
            listAdapter.notifyDataSetChanged();
        }
        mRedBudgetPosition = -1;
    }

    public void populateList()
    {
        // The adapter must exist before the budget distribution below, because spreadBudget calls
        // refreshBudgetItems, which reads it.
        listAdapter = new WeekAdapter(week, this, getActivity());

        if (week.getWeek_number() > 0)
        {

            Week previousWeek = DataManager.getInstance().getWeekByNumber(week.getWeek_number() - 1);

            // The previous week is saved through DataManager when it reports it is not loaded.
            if (previousWeek != null && !previousWeek.isLoaded())
            {
                DataManager.getInstance().saveWeek(previousWeek);
            }
        }

        int budgetTally;
        // Example: week budget 30, 8 reds eaten before today, today's budget 4 and today's reds 6
        // give 30 - 8 - 6 = 16. If the future days' budgets sum to 12, the 4 left over are spread
        // over the days after today.
        boolean todayReds = getTodayReds() > getTodayBudget();
        budgetTally = todayReds ? getTodayReds(): getTodayBudget();
        totalBudgetBarReds = week.getReds_budget() - getRedsBeforeToday() - budgetTally;
        int futureTotalBudgets = 0;
        for (Day day : week.getDays())
        {
            if (DateFormatUtils.isInFuture(day.getDate()))
            {
                long time = day.getDate().getMillis();
                futureTotalBudgets = futureTotalBudgets + day.getRedsBudget();
                budgets.put(time, day.getRedsBudget());
            }
        }
        // Only the current week has a today to distribute from; past and future weeks keep their
        // stored budgets.
        if (week.getWeek_number() == DataManager.getInstance().getCurrentWeekNum())
        {
            distributeRemainingReds(totalBudgetBarReds - futureTotalBudgets);
        }

        DateTime dateTime = new DateTime(week.getStartDate());
        boolean headerAdded = false;
        boolean showHeader = false;
        // The header takes its own turn: on that turn i is decremented, so the same day index is
        // processed next. For a future week the header comes first; for the current week it
        // follows today's row.
        for (int i = 0; i <= 6; i++) {
            if (week.getWeek_number() > DataManager.getInstance().getCurrentWeekNum() && !headerAdded) // If the whole week is in the future show header first
            {
                showHeader = true;
            }
            if (showHeader)//build header
            {
                goalPosition = i;
                buildBudgetHeader(i - 1);
                headerAdded = true;
                showHeader = false;
                i--;
            }
            else                                                                         // process i normally
            {
                if (i != 0) {
                    // The date moves forward once per day row; header turns do not reach this
                    // branch, so the dates stay in step with i.
                    dateTime = dateTime.plusDays(1);
                }

                if (week.getWeek_number() == DataManager.getInstance().getCurrentWeekNum() && i == DataManager.getInstance().getCurrentDayNum())         // header goes right after today's item
                {
                    showHeader = true;
                }
                DiaryEntry item = new DiaryEntry(DiaryEntry.EntryType.Day);
                item.dayStats.day = week.getDays().get(i);
                item.entryType = DiaryEntry.EntryType.Day;
                item.dayStats.day.setColors();
                item.common.header = dateTime.toString(DateTimeFormat.forPattern("EEEE"));
                item.dayStats.dayNumberInMonth = dateTime.getDayOfMonth();
                item.dayStats.dayOfWeek = getDayName(i);

                boolean isBeforeWeek = week.getWeek_number() < DataManager.getInstance().getCurrentWeekNum();
                // Eaten and exercise counts are shown only for days that have happened; later days
                // show only their budget. lightBlues counts all three intensities.
                if (isBeforeWeek || (i <= DataManager.getInstance().getCurrentDayNum() && week.getWeek_number() == DataManager.getInstance().getCurrentWeekNum()))
                {
                    item.exerciseStats.lightBlues = item.dayStats.day.getLowIntensityCount() + item.dayStats.day.getMediumIntensityCount() + item.dayStats.day.getHighIntensityCount();
                    item.exerciseStats.mediumBlues = item.dayStats.day.getMediumIntensityCount();
                    item.exerciseStats.darkBlues = item.dayStats.day.getHighIntensityCount();
                    item.foodStats.greens = item.dayStats.day.getTotalGreens();
                    item.foodStats.yellows = item.dayStats.day.getTotalYellows();
                    item.foodStats.reds = item.dayStats.day.getTotalReds();
                }

                item.budgetStats.redsBudget = item.dayStats.day.getRedsBudget();
                listAdapter.addItem(item);
            }

        }
        if (!headerAdded)
        {
            goalPosition = 7;//  Index 7 will add  a header at the bottom
            buildBudgetHeader(7);
        }
        // The last row, day or header, hides its separator line.
        DiaryEntry lastItem = (DiaryEntry) listAdapter.getItem(listAdapter.getCount() - 1);
        if (lastItem != null)
            lastItem.common.isSeparatorLineHidden = true;

        mBinding.listView.setAdapter(listAdapter);
        // Height is computed after the adapter is set, because setListViewHeight measures the
        // adapter's rows.
        setListViewHeight(mBinding.listView);
    }

    public DiaryEntry getItemAt(int position)
    {
        return (DiaryEntry) listAdapter.getItem(position);
    }

    /**
     * Index 0 is Monday, matching the order of week.getDays().
     */
    private String getDayName(int day)
    {
        switch (day) {
            case 0:
                return getString(R.string.common_monday);
            case 1:
                return getString(R.string.common_tuesday);
            case 2:
                return getString(R.string.common_wednesday);
            case 3:
                return getString(R.string.common_thursday);
            case 4:
                return getString(R.string.common_friday);
            case 5:
                return getString(R.string.common_saturday);
            case 6:
                return getString(R.string.common_sunday);
            default:
                return "unknown";
        }
    }

    private int getTodayBudget()
    {
        return getTodayDay() != null ? getTodayDay().getRedsBudget() : 0;
    }

    private int getTodayReds()
    {
        return getTodayDay() != null ? getTodayDay().getTotalReds() : 0;
    }

    /**
     * Sums reds of the days before today; when the week has no today it sums every day.
     */
    private int getRedsBeforeToday()
    {
        int reds = 0;
        for (Day day : week.getDays())
        {
            if (day.isToday()) return reds;
            reds = reds + day.getTotalReds();
        }
        return reds;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapter, View view, int i, long l)
    {
        // Touches on ListView header views have a negative index and are consumed without
        // selecting anything.
        int position = i - mBinding.listView.getHeaderViewsCount();
        if (position < 0) return true;
        selectedItem = getItemAt(position);
        if (selectedItem != null)
        {
            Day day = selectedItem.dayStats.day;

            // Only future days can be selected for adjustment. Returning false leaves the long
            // press unconsumed.
            if (day != null && day.isFuture())
            {
                mRedBudgetPosition = position;
                selectedItem.common.isSelected = true;
                listAdapter.notifyDataSetChanged();
                view.invalidate();
                // The drag that follows adjusts the day, so the pager may not take it as a page swipe.
                adapter.requestDisallowInterceptTouchEvent(true);
            }
        }
        return false;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int id, long position) {

    }

    /**
     * Returns false on every path, so the ListView still handles each event itself, including the
     * long press that selects a day.
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent)
    {
        // no budget adjusting on saturday and sunday of the current week
        if (week.getWeek_number() == DataManager.getInstance().getCurrentWeekNum()
                && DataManager.getInstance().getCurrentDay().getDate().getDayOfWeek() > 5)
        {
            return false;
        }

        // The platform touch slop is read once, on first touch, and reused.
        if (mSwipeSlop < 0)
        {
            mSwipeSlop = ViewConfiguration.get(getActivity()).getScaledTouchSlop();
        }

        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A second down while a press is active is ignored, so the anchor x stays on the
                // first finger.
                if (mItemPressed)
                {
                    return false;
                }
                mItemPressed = true;
                mDownX = motionEvent.getX();
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Lifting the finger, or a gesture taken over by a scroll, ends the adjustment:
                // the day is deselected, the delta is reset and the budgets are persisted.
                if (mRedBudgetPosition != -1)
                {
                    logDebug("Reds Budget OFF = " + getItemAt(mRedBudgetPosition).common.header);
                    if(selectedItem !=null)
                        selectedItem.common.isSelected = false;

                    budgetDelta = 0;
                    persistBudgets();
                    listAdapter.notifyDataSetChanged();
                    view.invalidate();
                }
                mRedBudgetPosition = -1;
                mItemPressed = false;
                break;
            case MotionEvent.ACTION_MOVE: {

                // React to moving events
                mNeedsUpdate = true;
                // deltaX is measured from the anchor x and includes the view's translation;
                // dragging must pass the touch slop before any budget step is taken.
                float deltaX = motionEvent.getX() + view.getTranslationX() - mDownX;
                float deltaXAbs = Math.abs(deltaX);
                if (!mSwiping)
                {
                    if (deltaXAbs > mSwipeSlop)
                    {
                        mSwiping = true;
                    }
                }
                if (mSwiping && isBudgetAdjusting())
                {
                    int oldBudget = selectedItem.budgetStats.redsBudget;
                    // A right drag lowers and a left drag raises the budget. Example: a move 95
                    // pixels right gives one step only, because the anchor then moves to the
                    // current x.
                    if (deltaX > REDS_BUDGET_ADJUST_SWIPE_PIXEL_DELTA)
                    {
                        mDownX = motionEvent.getX();
                        logDebug("1 Less - deltaX = " + deltaX);
                        // decrement value
                        if (oldBudget > 0)
                        {
                            selectedItem.budgetStats.redsBudget--;
                            budgetDelta--;
                            logDebug("Less Budget delta:  " + budgetDelta);
                        }
                    }
                    else if (deltaX < -REDS_BUDGET_ADJUST_SWIPE_PIXEL_DELTA)
                    {
                        mDownX = motionEvent.getX();
                        logDebug("1 More - deltaX = " + deltaX);
                        // increment value
                        if (oldBudget < totalBudgetBarReds)
                        {
                            selectedItem.budgetStats.redsBudget = selectedItem.budgetStats.redsBudget + 1;
                            budgetDelta++;
                            logDebug("More Budget delta:  " + budgetDelta);
                        }
                    }
                    // The new value is stored, and the negated total gesture delta is spread over
                    // the other days from the selected day's weekday.
                    budgets.put(selectedItem.dayStats.day.getDate().getMillis(), selectedItem.budgetStats.redsBudget);
                    redistribute(selectedItem.dayStats.day.getDate().getDayOfWeek(), -budgetDelta);
                    return false;
                }
                break;
            }
        }
        return false;
    }

    /**
     * Holds a 1-based weekday, its display name and its plan text, all set only through the
     * constructor.
     */
    public static final class DayPlan {
        private int dayOfWeek;
        private String dayName;
        private String mPlan;

        public DayPlan(int dayOfWeek, String dayName, String mPlan) {
            this.dayOfWeek = dayOfWeek;
            this.dayName = dayName;
            this.mPlan = mPlan;
        }
    }

}
