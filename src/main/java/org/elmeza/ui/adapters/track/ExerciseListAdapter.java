/*
 * Shows a workout's exercises as an expandable list of three row kinds: added exercises, recent
 * exercises and section headers. onCreateViewHolder treats the view type as an ordinal of
 * ListItem.ItemType, and onBindViewHolder casts the holder and item to match the item's type, so
 * both methods must agree on that mapping. Added rows can be swiped when deletable and expand to
 * show a duration picker. A picked value is stored on the item as a selected duration. The add
 * button copies that value into the workout exercise and reports onItemUpdated. Holder clicks are
 * turned into ExerciseListener callbacks, using the listener set through setExerciseListener.
 */
package org.elmeza.ui.adapters.track;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.daimajia.swipe.SimpleSwipeListener;
import com.daimajia.swipe.SwipeLayout;

import java.util.ArrayList;

import org.elmeza.app.R;
import org.elmeza.app.databinding.ColorPickerItemBinding;
import org.elmeza.app.databinding.ExerciseItemBinding;
import org.elmeza.app.databinding.TextHeaderBinding;
import org.elmeza.models.SectionHeaderItem;
import org.elmeza.models.WorkoutExerciseItem;
import org.elmeza.ui.adapters.ExpandableItemAdapter;
import org.elmeza.ui.adapters.ListItem;
import org.elmeza.utils.DrawableTinter;

import app.viewholders.ExerciseViewHolder;
import app.viewholders.HeaderViewHolder;

public class ExerciseListAdapter extends ExpandableItemAdapter {

    private final String TAG = ExerciseListAdapter.class.getSimpleName();
    private Context mContext;

    /**
     * Shared by both holder types. It stays null until setExerciseListener is called.
     */
    ExerciseListener mExerciseAdapterListener;

    public interface ExerciseListener {

        public void onItemUpdated(WorkoutExerciseItem item, int position);
        public void onItemClicked(WorkoutExerciseItem item, int position);
        public void onItemDeleted2(WorkoutExerciseItem item);
        public void onItemRemoved(WorkoutExerciseItem item);

    }

    public class AddedExerciseViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        /**
         * The item from the latest bind. onClick and the picker callback both read it, so bind
         * must run before either can fire.
         */
        public WorkoutExerciseItem mExerciseItem;

        private ExerciseItemBinding mBinding;

        /**
         * One instance per holder, which lets bind remove it and add it again without stacking
         * duplicates on a recycled row.
         */
        private final SimpleSwipeListener mSwipeListener = new SimpleSwipeListener() {
            @Override
            public void onOpen(SwipeLayout layout) {
                // When the swipe opens, plays the Tada animation on the details container for 500
                // ms after a 100 ms delay.
                YoYo.with(Techniques.Tada).duration(500).delay(100).playOn(layout.findViewById(R.id.container_details));
            }
        };

        public AddedExerciseViewHolder(ExerciseItemBinding binding) {
            super(binding.getRoot());

            mBinding = binding;

            // Every view registered here is handled by the single onClick below, which tells them
            // apart by view id.
            mBinding.swipe.getSurfaceView().setOnClickListener(this);
            // The delete button the swipe reveals; onClick handles its id.
            itemView.findViewById(R.id.container_details).setOnClickListener(this);
            mBinding.deleteLL.setOnClickListener(this);
            mBinding.btnRemove.setOnClickListener(this);
            mBinding.colorPicker.buttonAdd.setOnClickListener(this);
            mBinding.colorPicker.imageInfoIcon.setOnClickListener(this);

            // Only the minutes value is used; seconds are ignored.
            mBinding.colorPicker.pickerMinutes.setOnNumberPressedListener((minutes, seconds) -> onMinutesPicked(minutes, seconds));

        }
        private void onMinutesPicked(int minutes, int seconds) {

            // The picked value is stored times ten; for example, picking 3 sets a selected
            // duration of 30. The workout exercise's own duration is not changed here.
            mExerciseItem.setSelectedDuration(minutes * 10);
            mExerciseItem.setDirty(true);
            // The bullets are redrawn from the workout exercise's stored duration, not from the
            // selected duration just set. That stored duration changes only when the add button
            // copies the selected one into it.
            updateDurationBullets();

        }

        private void updateDurationBullets() {
            // Integer division gives one bullet per ten units; for example, a duration of 45 shows
            // 4 bullets.
            mBinding.foodBullets.setData(mExerciseItem.getWorkoutExercise().getDuration() / 10);

        }

        public void bind(WorkoutExerciseItem exerciseItem, int position) {

            // Stored first, because the swipe settings below and the click handlers all read
            // mExerciseItem.
            mExerciseItem = exerciseItem;

            // Only deletable items get a swipe mode. Items that are not deletable have swiping
            // turned off.
            if (exerciseItem.isDeletable()) {
                mBinding.swipe.setShowMode(SwipeLayout.ShowMode.PullOut);
                mBinding.swipe.setDragEdge(SwipeLayout.DragEdge.Right);

                // Removing before adding keeps a rebound holder from ending up with the listener
                // attached twice.
                mBinding.swipe.removeSwipeListener(mSwipeListener);
                mBinding.swipe.addSwipeListener(mSwipeListener);
                // While a row is selected (expanded), swiping is turned off.
                mBinding.swipe.setSwipeEnabled(!mExerciseItem.isSelected());
            } else {
                mBinding.swipe.setSwipeEnabled(false);
            }

            mBinding.exerciseNameTextView.setText(exerciseItem.getExercise().getName());
            // The bullets and the highlighted picker segment use the same value, duration divided
            // by ten.
            mBinding.foodBullets.setData(exerciseItem.getWorkoutExercise().getDuration() / 10);
            mBinding.colorPicker.pickerMinutes.highlightSegment(
                    mExerciseItem.getWorkoutExercise().getDuration() / 10);

            Resources res = itemView.getResources();
            // Selected rows show the add button and the stroke container, and show the picker
            // unless the item is already added. Unselected rows hide all three.
            if (exerciseItem.isSelected()) {
                mBinding.colorPicker.pickerMinutes.setVisibility(exerciseItem.isAdded() ? View.GONE : View.VISIBLE);

                int leftRight = (int) res.getDimension(R.dimen.padding_expanded);
                mBinding.colorPicker.buttonAdd.setText(R.string.action_add);
                mBinding.colorPicker.buttonAdd.setTextSize(TypedValue.COMPLEX_UNIT_PX, res.getDimension(R.dimen.primary_text_size));
                mBinding.colorPicker.buttonAdd.setPadding(leftRight, 0, leftRight, 0);
                mBinding.colorPicker.buttonAdd.setVisibility(View.VISIBLE);
                mBinding.colorPicker.imageAdd.setVisibility(View.GONE);
                mBinding.colorPicker.buttonAdd.setTextColor(getContext().getResources().getColor(R.color.keppel));

                mBinding.colorPicker.containerStroke.setVisibility(View.VISIBLE);
            } else {
                mBinding.colorPicker.pickerMinutes.setVisibility(View.GONE);
                mBinding.colorPicker.buttonAdd.setVisibility(View.GONE);
                mBinding.colorPicker.containerStroke.setVisibility(View.GONE);
            }
            // The sync line is shown only when the item is both added and selected. Its text is
            // filled in from the selected duration either way.
            mBinding.containerTextFitbit.setVisibility((exerciseItem.isAdded() && exerciseItem.isSelected()) ? View.VISIBLE : View.GONE);
            mBinding.textFitbit.setText(String.format(res.getString(R.string.fitbit_sync_cal_burned), mExerciseItem.getSelectedDuration()));

        }

        @Override
        public void onClick(View v) {

            // Chooses the action from the id of the clicked view.
            switch (v.getId()) {
                case R.id.container_details:
                case R.id.container_text:
                    mExerciseAdapterListener.onItemClicked(mExerciseItem, getAdapterPosition());
                    break;
                case R.id.btn_add:
                    // Commits the pick: the selected duration becomes the workout exercise's
                    // duration, the item is marked dirty, and the listener is told about the
                    // update at the holder's current adapter position.
                    mExerciseItem.getWorkoutExercise().setDuration(mExerciseItem.getSelectedDuration());
                    mExerciseItem.setDirty(true);
                    mExerciseAdapterListener.onItemUpdated(mExerciseItem, getAdapterPosition());
                    break;
                case R.id.delete_LL:
                case R.id.trash:
                    // Deletion passes only the item, with no position.
                    if (mExerciseAdapterListener != null) {
                            mExerciseAdapterListener.onItemDeleted2(mExerciseItem);
                    }
                    break;
                // A click on any id not listed above toggles the row's expansion and then reports
                // onItemRemoved with the bound item.
                default:
                    toggleItem(getAdapterPosition());
                    if (mExerciseAdapterListener != null) {
                        mExerciseAdapterListener.onItemRemoved( mExerciseItem);
                    }
                    break;
            }

        }
    }

    public ExerciseListAdapter(Context context, ArrayList<ListItem> items) {
        super(context, items);
        mContext = context;
    }

    public void setExerciseListener(ExerciseListener item) {
        mExerciseAdapterListener = item;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // The item's type decides which holder class and which item class the casts expect.
        ListItem item = getItemList().get(position);

        switch (item.getType()) {

            case ADDED:
                ((AddedExerciseViewHolder) holder).bind((WorkoutExerciseItem) item, position);
                break;
            case RECENT:
                ((RecentExerciseViewHolder) holder).bindExercise((WorkoutExerciseItem) item, position);
                break;
                case SECTION_HEADER:
                ((HeaderViewHolder) holder).bind((SectionHeaderItem) item);
                break;

        }
    }

    /**
     * Recent rows reuse the shared ExerciseViewHolder layout, with the item icon tinted dodger
     * blue. The add and update buttons report onItemUpdated, the delete views report
     * onItemDeleted2, and any other clicked view toggles the row's expansion without a callback.
     */
    public class RecentExerciseViewHolder extends ExerciseViewHolder {

        public RecentExerciseViewHolder(ColorPickerItemBinding binding) {
            super(binding);

            DrawableTinter.tint(binding.imageItemColor.getDrawable(),
                    mContext.getResources().getColor(R.color.dodger_blue));

        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {

                case R.id.btn_add:
                case R.id.btn_update:
                    if (mExerciseAdapterListener != null) {
                        mExerciseAdapterListener.onItemUpdated(getExerciseItem(), getAdapterPosition());
                    }
                    break;
                case R.id.delete_LL:
                case R.id.trash:
                    if (mExerciseAdapterListener != null) {
                        mExerciseAdapterListener.onItemDeleted2(getExerciseItem());
                    }
                    break;
                default:
                    toggleItem(getAdapterPosition());
                    break;
            }
        }
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // viewType is used as an index into ItemType.values(). A value outside that range throws
        // ArrayIndexOutOfBoundsException.
        ListItem.ItemType type = ListItem.ItemType.values()[viewType];

        RecyclerView.ViewHolder vh = null;

        // Only the three row kinds are handled; any other type leaves vh null.
        switch (type) {

            case ADDED:
                vh = new AddedExerciseViewHolder(ExerciseItemBinding.inflate(inflater, parent, false));
                break;
            case RECENT:
                vh = new RecentExerciseViewHolder(ColorPickerItemBinding.inflate(inflater, parent, false));
                break;
            case SECTION_HEADER:
                vh = new HeaderViewHolder(TextHeaderBinding.inflate(inflater, parent, false));
                break;

        }
        return vh;

    }

}
