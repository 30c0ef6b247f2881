/*
 * Shows the avatar images in a three-column grid and stores the one the user taps as the user's
 * avatar file name. setupRecyclerView hands the ID array from Avatar.getImageIDs to a
 * ProfileAdapter, with this fragment as its click listener. onItemClick turns the tapped drawable
 * ID back into a resource name, trims it and saves it on the user held by DataManager. It then
 * tells the host activity, through NavigationListener, to navigate back.
 */
package org.elmeza.ui.activities.onboarding;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import org.elmeza.app.R;
import org.elmeza.app.databinding.RecyclerBinding2;
import org.elmeza.database.entities.Avatar;
import org.elmeza.interfaces.NavigationListener;
import org.elmeza.interfaces.OnItemClickListener;
import org.elmeza.managers.DataManager;
import org.elmeza.ui.adapters.profile.ProfileAdapter;
import org.elmeza.utils.DrawableTinter;

public class AvatarFragment extends Fragment implements OnItemClickListener {

    private ProfileAdapter mAdapter;
    private RecyclerBinding2 binding;
    private RecyclerView.LayoutManager layoutManager;
    private NavigationListener mListener;
    /**
     * The adapter and onItemClick share this array, and a click position is used as an index into
     * it, so the adapter must present the images in this same order.
     */
    private Integer[] imageIDs = Avatar.getImageIDs();
    private final String TAG = AvatarFragment.class.getSimpleName();

    private void setupRecyclerView() {
        layoutManager = new GridLayoutManager(getContext(), 3);
        binding.recyclerView.setLayoutManager(layoutManager);
        mAdapter = new ProfileAdapter(getContext(), imageIDs, this);
        binding.recyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The host activity must implement NavigationListener. If it doesn't, the
            // ClassCastException is recorded in Crashlytics and mListener stays null, which
            // onItemClick checks for.
            mListener = (NavigationListener) context;
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.onboarding_avatar_fragment, container, false);
        // The grid is only built while the fragment is attached to an activity, so that getContext
        // gives the adapter a usable context.
        if (getActivity() != null) {
            setupRecyclerView();
        }
        return binding.getRoot();
    }

    @Override
    public void onItemClick(int position, int drawableID) {
        mAdapter.clearSelection();
        // The name is looked up from the array entry at position; the drawableID argument is not
        // used.
        String imageResName = DrawableTinter.getResourceName(R.drawable.class, imageIDs[position]);
        if (imageResName == null) {
            // If the ID has no resource name, a random avatar name from Avatar is stored instead.
            imageResName = Avatar.getRandomAvatar();
        }
        if (imageResName.startsWith("profile_avatar_")) {
            // replace removes every occurrence, not only the prefix. For example,
            // "profile_avatar_x" becomes "x" and is stored as "x.png".
            imageResName = imageResName.replace("profile_avatar_", "");
        }
        DataManager.getInstance().getKbUser().setAvatar(imageResName + ".png");
        if (mListener != null) {
            mListener.onNavigateBack();
        }
    }

}
