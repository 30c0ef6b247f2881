/*
 * Shows a permission screen that sets the sign-up lock in UserPreferences each time its view is
 * created; both the Done button and the back button send the host activity back to the start of
 * sign-up through onSignUpStarted.
 */
package org.elmeza.ui.activities.signUp;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import org.elmeza.app.R;
import org.elmeza.app.databinding.SignupPermissionBinding;
import org.elmeza.interfaces.SignUpListener;
import org.elmeza.managers.UserPreferences;

public class PermissionFragment extends Fragment {

    private SignUpListener mListener;
    private SignupPermissionBinding signupPermissionFragmentBinding;

    private void onPermissionDoneClicked(View v) {
        mListener.onSignUpStarted();
    }
    private void onBackClicked(View v) {
        mListener.onSignUpStarted();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host activity does not implement
        // SignUpListener.
        mListener = (SignUpListener) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        signupPermissionFragmentBinding = DataBindingUtil.inflate(inflater, R.layout.signup_permission_fragment, container, false );
        View view = signupPermissionFragmentBinding.getRoot();
        signupPermissionFragmentBinding.signupPermissionDoneBtn.setOnClickListener(v -> onPermissionDoneClicked(v));
        signupPermissionFragmentBinding.toolbar.backButton.setOnClickListener(v -> onBackClicked(v));

        // Runs when the view is created, before the user taps anything, so the lock is set even if
        // the screen is left with back.
        UserPreferences.getInstance().setSignUpLocked(true);

        return view;
    }
}
