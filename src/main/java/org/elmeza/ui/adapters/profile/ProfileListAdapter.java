/*
 * Lists user profiles as rows showing the name and a circular picture, which is looked up as a
 * drawable by name. A highlight view appears only on the row whose user id matches the current
 * user from DataManager. Rows are inflated from the profile_item layout, and the holder
 * constructor looks up their views once. Clicks are wired twice. The constructor installs a
 * listener that calls ItemClickListener, but every bind replaces it with one that calls
 * ProfileClickListener, so once a row is bound its clicks go only to ProfileClickListener.
 */
package org.elmeza.ui.adapters.profile;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import org.elmeza.app.R;
import org.elmeza.interfaces.ItemClickListener;
import org.elmeza.managers.DataManager;
import org.elmeza.models.UserProfile;

import transforms.CircleTransform;

public class ProfileListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final String TAG = ProfileListAdapter.class.getSimpleName();
    private ArrayList<UserProfile> mItemList;
    /**
     * Reached only through handleClick, which is the click listener from the holder constructor
     * until the first bind replaces it.
     */
    private ItemClickListener mListener;
    private final Context mContext;
    private LayoutInflater mInflater;
    /**
     * Passed into each bind call, which attaches it to the row being bound.
     */
    private ProfileClickListener mClickListener;

    public interface ProfileClickListener {
        public void onItemClick(UserProfile profile, int position);
    }

    public ProfileListAdapter(Context context, ItemClickListener listener, ArrayList<UserProfile> list, ProfileClickListener clickListener) {
        this.mContext = context;
        this.mItemList = list;
        this.mListener = listener;
        // Created once from the constructor's context and reused for every row in
        // onCreateViewHolder.
        mInflater = LayoutInflater.from(context);
        mClickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        return mItemList.size();
    }



    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((ProfileViewHolder) holder).bind(mItemList.get(position), position, mClickListener);
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View mBinding = mInflater.inflate(R.layout.profile_item, parent, false);

        RecyclerView.ViewHolder vh = new ProfileViewHolder(mBinding);
        return vh;
    }


    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    public class ProfileViewHolder extends RecyclerView.ViewHolder {
        private int position;

        private AppCompatTextView userNameTextView;
        private AppCompatImageView profileImageView;
        private View picBg;


        public ProfileViewHolder(View itemView) {
            super(itemView);

            profileImageView = itemView.findViewById(R.id.profile_image_view);
            userNameTextView = itemView.findViewById(R.id.user_name_text_view);
            // The circle view that marks the current user's row.
            picBg = itemView.findViewById(R.id.circle);

            // Temporary listener. bind replaces it before a bound row can be clicked through it.
            itemView.setOnClickListener(v -> handleClick(v));
        }

        private static void notifyRowClick(final ProfileClickListener listener,
                                           final UserProfile profile,
                                           int position, View v) {
            // The View argument plays no part in the callback.
            listener.onItemClick(profile, position);

        }
        private void handleClick(View event)  {
            // Uses the position stored by the latest bind to pick the profile from the adapter's
            // list.
            mListener.onItemClicked(mItemList.get(position), position);
        }

        public void bind(final UserProfile userItem, int pos, final ProfileClickListener listener) {

            this.position = pos;
            // Each bind creates a new listener that captures this item and position. A recycled
            // row therefore reports the profile it now shows, not the one it showed before.
            itemView.setOnClickListener((v) -> notifyRowClick(listener, userItem, pos, v));

            userNameTextView.setText(userItem.getName());

            int picResource = mContext.getResources().getIdentifier(userItem.getProfilePicture(),
                        "drawable", mContext.getPackageName());

            // A picture name with no matching drawable resolves to 0. The load is then skipped and
            // the image view is cleared.
            if (picResource != 0) {
                Picasso.get()
                        .load(picResource)
                        .transform(new CircleTransform())
                        .into(profileImageView);
            } else {
                // Stops an earlier load for this recycled view from arriving after the image is
                // cleared.
                Picasso.get().cancelRequest(profileImageView);
                profileImageView.setImageDrawable(null);
            }
            // The highlight is shown only for the row of the user returned by getKbUser. Both
            // branches set the visibility because recycled rows carry over whatever state they
            // were last given.
            if (DataManager.getInstance().getKbUser().getId() ==
                    (userItem.getUserId())){
                picBg.setVisibility(View.VISIBLE);
            } else {
                picBg.setVisibility(View.GONE);
            }
        }

    }
}
