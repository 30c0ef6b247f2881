/*
 * Shows the avatar currently stored on the DataManager user. refreshAvatarIcon turns the user's
 * avatar resource name into a drawable ID with getIdentifier, looked up in the activity's package.
 * It runs when the view is created and again each time the fragment is shown.
 */
package org.elmeza.ui.activities.onboarding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import org.elmeza.app.R;
import org.elmeza.app.databinding.NotificationItemBinding;
import org.elmeza.managers.DataManager;

public class AvatarPreviewFragment extends Fragment {

    private NotificationItemBinding binding;

    private void refreshAvatarIcon() {
        // getAvatarResourceName must give a drawable name with no extension, because getIdentifier
        // matches resource names exactly.
        binding.avatarIcon.setImageResource(getResources().getIdentifier(DataManager.getInstance().getKbUser().getAvatarResourceName(), "drawable", getActivity().getPackageName()));
        binding.avatarIcon.invalidate();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.onboarding_finished_fragment, container, false);
        refreshAvatarIcon();
        return binding.getRoot();
    }

    @Override
    public void onHiddenChanged(boolean flag) {
        super.onHiddenChanged(flag);
        // The icon refreshes only when the fragment becomes visible (flag is false) and was given
        // arguments. Without arguments it keeps the image set in onCreateView.
        if (!flag && getArguments() != null) {
            refreshAvatarIcon();
        }
    }
}
