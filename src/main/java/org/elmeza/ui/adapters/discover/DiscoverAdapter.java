/*
 * Shows a list of Krunch entries as tappable cards in a RecyclerView. The constructor checks once
 * whether every entry has been collected, and that single answer picks the layout for all cards
 * and decides whether badge images are used. Each DiscoverViewHolder binds a card's title, video
 * length, watched overlay and badge, and sends a tap either to GameActivity or to the
 * FeedCardListener, which is followed by an analytics event. markJustWatched lets the caller flag
 * an entry after playback and redraw its row, so the overlay appears without reloading data.
 */
package org.elmeza.ui.adapters.discover;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.elmeza.R;
import org.elmeza.database.entities.Krunch;
import org.elmeza.interfaces.FeedCardListener;
import org.elmeza.managers.AnalyticsManager;
import org.elmeza.ui.activities.GameActivity;

public class DiscoverAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * This is the same list object the caller passed in, not a copy, so changes made through
     * either reference are seen by the adapter.
     */
    public ArrayList<Krunch> mItemList;
    private Context mContext;
    private FeedCardListener mListener;
    private final String TAG = DiscoverAdapter.class.getSimpleName();
    /**
     * Starts true so that an empty list counts as fully watched. The constructor can only clear
     * it, and nothing recomputes it when items change later.
     */
    private boolean allWatched = true;

    public DiscoverAdapter(Context context, ArrayList<Krunch> krunches, FeedCardListener feedCardListener) {
        mContext = context;
        mItemList = krunches;
        mListener = feedCardListener;
        // the completed layout is used only when every video has been collected
        for(int i = 0; i < krunches.size(); i++){
            if(krunches.get(i).getLastCollectedOn() == null){
                allWatched = false;
                break;
            }
        }
    }


    /**
     * Marks every entry whose id matches, not just the first one, and refreshes each matching row.
     * The flag lives on the Krunch object itself, so bind shows the watched overlay for that entry
     * from then on.
     */
    public void markJustWatched(long id){
        for(int i = 0; i < mItemList.size(); i++){
            if(mItemList.get(i).getId() == id){
                mItemList.get(i).setmJustWatched(true);
                notifyItemChanged(i);
            }
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;

        // All holders share one layout, chosen from the flag computed in the constructor; the
        // completed layout has no badge image.
        if(allWatched){
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.feed_viewer_item_all_watched, parent, false);

        }else{
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.feed_viewer_item, parent, false);
        }

        return new DiscoverViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((DiscoverViewHolder) holder).bind(mItemList.get(position), position);
    }

    @Override
    public int getItemViewType(int position) {
        // A single view type keeps every holder in one pool, which is consistent because the
        // layout depends only on allWatched.
        return 0;
    }


    @Override
    public int getItemCount() {
        return mItemList.size();
    }

    public class DiscoverViewHolder extends RecyclerView.ViewHolder {

        private AppCompatImageView imageView;
        private AppCompatTextView titleTextView;
        private AppCompatTextView durationTextView;
        private ConstraintLayout rootCL;
        private RelativeLayout watchedRL;

        public DiscoverViewHolder(@NonNull View itemView) {
            super(itemView);

            // The image view is only looked up for the normal layout; bind touches it under the
            // same condition.
            if(!allWatched) {
                imageView = itemView.findViewById(R.id.imageView);
            }
            titleTextView = itemView.findViewById(R.id.titleTextView);
            durationTextView = itemView.findViewById(R.id.durationTextView);
            rootCL = itemView.findViewById(R.id.rootCL);
            watchedRL = itemView.findViewById(R.id.watchedRL);
        }

        private void openVideo(Krunch krunch, View view){
            // A games krunch's action is the food game.
            if (krunch.getKrunchCategory() == Krunch.KBKrunchCategory.KBKrunchCategoryGames) {
                mContext.startActivity(new Intent(mContext, GameActivity.class));
                return;
            }
            mListener.onCommentAdded(krunch.getAction_url(), krunch.getId());
            Map<String, Object> param = new HashMap<>();
            param.put("Video Title", krunch.getTitle());
            AnalyticsManager.FeedEvents.logVideoStateChange(param);
        }

        public void bind(Krunch krunch, int position) {
            titleTextView.setText(krunch.getTitle());
            // Reads the length from the first criterion, so each krunch must carry at least one.
            durationTextView.setText(krunch.getCriteria().get(0).getVideoLength());


            // An entry counts as watched if it was collected earlier or flagged during this
            // session through markJustWatched.
            if (krunch.getLastCollectedOn() != null || krunch.ismJustWatched()) {
                watchedRL.setVisibility(View.VISIBLE);
            } else {
                watchedRL.setVisibility(View.GONE);
            }

            // The listener is set again on every bind so a recycled holder opens the entry it now
            // shows, not the one it showed before.
            rootCL.setOnClickListener(view -> DiscoverViewHolder.this.openVideo(krunch, view));

            if (!allWatched) {
                // The badge is chosen by exact title text, and a String switch needs a non-null
                // title. Titles not listed here leave the image view unchanged.
                switch (krunch.getTitle()) {
                    case "Multicolor Tracker":
                        // Resource id 0 leaves the view with no drawable for this title.
                        imageView.setImageResource(0);
                        break;
                    case "Nutrition Nut":
                        imageView.setImageResource(R.drawable.badge_nutrition_nut);
                        break;
                    case "Intro to Elmeza":
                        imageView.setImageResource(R.drawable.badge_intro);
                        break;
                    case "Go for the Goal":
                        imageView.setImageResource(R.drawable.badge_go_for_the_goal);
                        break;
                    case "Fitness Friend":
                        imageView.setImageResource(R.drawable.badge_fitness_friend);
                        break;
                    case "Label Whisperer":
                        imageView.setImageResource(R.drawable.badge_label_whisperer);
                        break;
                    case "Portion Planner":
                        imageView.setImageResource(R.drawable.badge_portion_planner);
                        break;
                    default:
                        break;
                }
            }
        }
    }
}
