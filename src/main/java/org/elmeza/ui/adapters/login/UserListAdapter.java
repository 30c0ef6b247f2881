/*
 * Shows user profiles in a RecyclerView, one row per profile, with a type label, the name and a
 * circular picture. onCreateViewHolder inflates a UserProfileBinding for each row, and bind fills
 * it in from the profile at a given position. Each holder stores that position at bind time. A
 * throttled click looks up the profile at the stored position in the list given to the constructor
 * and passes it to the ItemClickListener. The adapter keeps a reference to that list, so changes
 * made to it elsewhere show up in getItemCount and in bind.
 */
package org.elmeza.ui.adapters.login;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.elmeza.app.databinding.UserProfileBinding;
import org.elmeza.interfaces.ItemClickListener;
import org.elmeza.models.UserProfile;

import kotlin.Unit;
import io.reactivex.android.schedulers.AndroidSchedulers;
import transforms.CircleTransform;
import com.jakewharton.rxbinding3.view.RxView;

public class UserListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final String TAG = UserListAdapter.class.getSimpleName();
    private ArrayList<UserProfile> mItemList;
    private ItemClickListener mListener;

    public class UserViewHolder extends RecyclerView.ViewHolder {

        private int position;
        private UserProfileBinding mBinding;

        public UserViewHolder(UserProfileBinding binding) {
            super(binding.getRoot());

            mBinding = binding;

            // Clicks become an RxBinding stream. throttleFirst lets the first click through and
            // drops any others for the next 1000 ms, so a quick double tap calls the listener
            // once. The click is handled on the main thread.
            RxView.clicks(itemView)
                    .throttleFirst(1000, TimeUnit.MILLISECONDS) // debounce successive click events
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe( event -> handleClick(event));

        }

        /**
         * The index is the position saved by the latest bind, not the holder's current adapter
         * position.
         */
        private void handleClick(Unit event) throws Exception {
            mListener.onItemClicked(mItemList.get(position), position);

        }

        public void bind(UserProfile userItem, int position) {
            this.position = position;
                // Only these three user types set the label. For any other type the text view
                // keeps the text it was last given, which on a recycled row may belong to another
                // user.
                switch (userItem.getUserType()){
                    case Parent:
                        mBinding.typeOfUser.setText("Adult");
                        break;
                    case Individual:
                    case Child_No_Email:
                        mBinding.typeOfUser.setText("Child");
                        break;
                }
                mBinding.userNameTextView.setText(userItem.getName());

                // getIdentifier turns the stored picture name into a drawable id in this app's
                // package. It returns 0 when no drawable has that name.
                int picResource = mContext.getResources().getIdentifier(
                        userItem.getProfilePicture(),
                        "drawable", mContext.getPackageName());
                if (picResource != 0) {
                    Picasso.get().load(picResource).transform(new CircleTransform()).into(mBinding.profileImageView);
                } else {
                    // Cancelling stops an earlier Picasso load for this recycled image view from
                    // filling it in after the image is cleared.
                    Picasso.get().cancelRequest(mBinding.profileImageView);
                    mBinding.profileImageView.setImageDrawable(null);
                }

        }

    }

    /**
     * Used by bind to reach resources and the package name for the drawable lookup.
     */
    private final Context mContext;

    public UserListAdapter(Context context, ItemClickListener listener, ArrayList<UserProfile> list) {
        this.mContext = context;
        this.mItemList = list;
        this.mListener = listener;
    }

    @Override
    public int getItemCount() {
        return mItemList.size();
    }



    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((UserViewHolder) holder).bind(mItemList.get(position), position);
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        UserProfileBinding mBinding = UserProfileBinding.inflate(inflater, parent, false);

        RecyclerView.ViewHolder vh = new UserViewHolder(mBinding);
        return vh;
    }


    /**
     * Every row uses the same layout, so there is a single view type.
     */
    @Override
    public int getItemViewType(int position) {
        return 0;
    }

}
