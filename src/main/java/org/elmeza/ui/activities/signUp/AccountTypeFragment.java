/*
 * Asks whether the person signing up is a parent or an individual, using two checkable views that
 * act like a pair of radio buttons that can both be cleared. Each tap flips the tapped view,
 * clears the other when turning on, then updateTypeSelection records the choice in typeChosen and
 * enables Next only while a view is checked. onCreateView and onResume both reset the views, the
 * button and typeChosen, so the screen starts blank each time. Next logs the answer and hands
 * typeChosen to the host activity, which must implement SignUpListener.
 */
package org.elmeza.ui.activities.signUp;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import java.util.HashMap;
import java.util.Map;

import org.elmeza.app.R;
import org.elmeza.app.databinding.SignupBinding;
import org.elmeza.interfaces.SignUpListener;
import org.elmeza.managers.AnalyticsManager;
import org.elmeza.managers.UserPreferences;

public class AccountTypeFragment extends Fragment {

    private SignupBinding binding;
    private final String TAG = AccountTypeFragment.class.getSimpleName();

    /**
     * Last choice recorded by updateTypeSelection; NONE until a view is tapped and again after
     * each reset.
     */
    private AccountType typeChosen = AccountType.NONE;

    private SignUpListener mListener;
    public enum AccountType {
        PARENT,
        INDIVIDUAL,
        NONE
    }

    public AccountTypeFragment() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host activity does not implement
        // SignUpListener; every button handler relies on this field.
        mListener = (SignUpListener) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AnalyticsManager.SignUpEvents.logParentQuestionScreen();
        binding = DataBindingUtil.inflate(inflater, R.layout.signup_type_fragment, container, false);
        View view = binding.getRoot();
        // Feeds the layout's data-binding variables, so the screen text can show the minimum age
        // and country held in UserPreferences.
        binding.setMinAge(UserPreferences.getInstance().getMinimumAge());
        binding.setCountryName(UserPreferences.getInstance().getCountryName());

        binding.toolbar.toolbarTitle.setText(getResources().getText(R.string.signup_parent_question_title));
        binding.signupNextBtn.setEnabled(false);
        binding.signupInvididualTextView.setChecked(false);
        binding.signupParentTextView.setChecked(false);
        typeChosen = AccountType.NONE;

        binding.toolbar.backButton.setOnClickListener(v -> onBackClicked(v));
        binding.signupInvididualTextView.setOnClickListener(v-> onIndividualClicked(v));
        binding.signupParentTextView.setOnClickListener(v -> onParentClicked(v));
        binding.signupNextBtn.setOnClickListener(v -> onNextClicked(v));

        return view;
    }

    /**
     * Handles the back button click.
     */
    private void onBackClicked(View v) {
        mListener.onSignUpStarted();
    }

    private void onIndividualClicked(View v) {
        // Tapping an unchecked view checks it and unchecks the other; tapping a checked one only
        // unchecks it, which can leave both off.
        if (!binding.signupInvididualTextView.isChecked()) {
            binding.signupInvididualTextView.setChecked(true);
            binding.signupParentTextView.setChecked(false);
        } else
            binding.signupInvididualTextView.setChecked(false);

        updateTypeSelection(v);

    }

    private void onParentClicked(View v) {
        if (!binding.signupParentTextView.isChecked()) {
            binding.signupParentTextView.setChecked(true);
            binding.signupInvididualTextView.setChecked(false);
        } else
            binding.signupParentTextView.setChecked(false);

        updateTypeSelection(v);
    }

    private void onNextClicked(View v) {

        Map<String, Object> map = new HashMap<>();
        // Any value other than PARENT, NONE included, is logged as Individual.
        map.put("Parent Question Answer", typeChosen == AccountType.PARENT ? "Parent" : "Individual");
        AnalyticsManager.SignUpEvents.logParentQuestion(map);
        mListener.setSignUpCallback(typeChosen);

    }

    @Override
    public void onHiddenChanged(boolean isVisibleToUser) {
        super.onHiddenChanged(isVisibleToUser);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Repeats the reset from onCreateView because a fragment can resume with its existing
        // view, where onCreateView does not run again.
        binding.signupInvididualTextView.setChecked(false);
        binding.signupParentTextView.setChecked(false);
        binding.signupNextBtn.setEnabled(false);
        typeChosen = AccountType.NONE;
    }

    /*
     * Updates the currently selected choice
     * @param v - View associated with their choice (parent or individual)
     */
    public void updateTypeSelection(View v) {
        // Compares by identity against the bound views: the tapped view sets typeChosen even when
        // the tap unchecked it, while the button state is read from the check states, not from
        // typeChosen.
        if (v == binding.signupParentTextView)
            typeChosen = AccountType.PARENT;
        else if (v == binding.signupInvididualTextView)
            typeChosen = AccountType.INDIVIDUAL;

        binding.signupNextBtn.setEnabled(binding.signupParentTextView.isChecked() || binding.signupInvididualTextView.isChecked());
    }
}
