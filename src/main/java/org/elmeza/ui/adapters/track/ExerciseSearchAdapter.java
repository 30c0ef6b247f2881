/*
 * Shows exercise search results mixed with section headers, choosing the row kind by using the
 * view type as an ItemType ordinal. Result rows reuse the shared ExerciseViewHolder layout with a
 * blue-tinted icon, and the add button is always shown. Clicks become ExerciseSearchListener
 * callbacks. Add, update and plain row clicks pass a new WorkoutExerciseItem built from the bound
 * one, while delete passes the bound item itself. Filtering is left to FilterableItemAdapter.
 */
package org.elmeza.ui.adapters.track;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import org.elmeza.app.R;
import org.elmeza.app.databinding.ColorPickerItemBinding;
import org.elmeza.app.databinding.TextHeaderBinding;
import org.elmeza.models.SectionHeaderItem;
import org.elmeza.models.WorkoutExerciseItem;
import org.elmeza.ui.adapters.FilterableItemAdapter;
import org.elmeza.ui.adapters.ListItem;
import org.elmeza.utils.DrawableTinter;

import app.viewholders.ExerciseViewHolder;
import app.viewholders.HeaderViewHolder;

public class ExerciseSearchAdapter extends FilterableItemAdapter {

    private final String TAG = ExerciseSearchAdapter.class.getSimpleName();
    /**
     * Kept so each new holder can read its tint color from resources.
     */
    private Context mContext;

    public interface ExerciseSearchListener {

        public void onItemAdded(WorkoutExerciseItem item, int position);

        public void onItemDeleted(WorkoutExerciseItem item);

        public void onItemOptions(WorkoutExerciseItem item, int position);

    }

    /**
     * Null until setSearchListener is called. Every callback checks it first, so clicks before
     * then do nothing.
     */
    private ExerciseSearchListener mExerciseSearchListener;
    public class ExerciseSearchViewHolder extends ExerciseViewHolder {

        public ExerciseSearchViewHolder(ColorPickerItemBinding binding) {
            super(binding);

            DrawableTinter.tint(binding.imageItemColor.getDrawable(),
                    mContext.getResources().getColor(R.color.dodger_blue));
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_add:
                case R.id.btn_update:
                if (mExerciseSearchListener != null) {
                    // The listener gets a new WorkoutExerciseItem built from the row's item rather
                    // than the row's item itself.
                    mExerciseSearchListener.onItemAdded(new WorkoutExerciseItem(getExerciseItem()), getAdapterPosition());
                }
                break;
                case R.id.delete_LL:
                case R.id.trash:
                    if (mExerciseSearchListener != null) {
                        // Deletion passes the bound item itself, not a new one.
                        mExerciseSearchListener.onItemDeleted(getExerciseItem());
                    }
                    break;
                default:
                    // A click on any other view opens options for a new item built from the bound
                    // one, along with the holder's current adapter position.
                    if (mExerciseSearchListener != null) {
                        mExerciseSearchListener.onItemOptions(new WorkoutExerciseItem(getExerciseItem()), getAdapterPosition());
                    }
                    break;
            }
        }

        @Override
        protected boolean shouldShowAddButton() {
            // Every search result row shows its add button.
            return true;
        }
    }

    public ExerciseSearchAdapter(Context context, ArrayList<ListItem> items) {
        super(context, items);
        mContext = context;
    }



    public void setSearchListener(ExerciseSearchListener item) {
        mExerciseSearchListener = item;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        ListItem item = getItemList().get(position);

        // The item's type must match the holder built for its view type, or the casts below fail.
        switch (item.getType()) {

            case SEARCH:
                ((ExerciseSearchViewHolder) holder).bindExercise((WorkoutExerciseItem) item, position);
                break;
            case SECTION_HEADER:
                ((HeaderViewHolder) holder).bind((SectionHeaderItem) item);
                break;

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder vh = null;

        // The view type is used as an ItemType ordinal. Types other than SEARCH and SECTION_HEADER
        // leave vh null.
        ListItem.ItemType type = ListItem.ItemType.values()[viewType];
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        switch (type) {
            case SEARCH:
                vh = new ExerciseSearchViewHolder(ColorPickerItemBinding.inflate(inflater, parent, false));
                break;
            case SECTION_HEADER:
                vh = new HeaderViewHolder(TextHeaderBinding.inflate(inflater, parent, false));
                break;
        }

        return vh;

    }

}
