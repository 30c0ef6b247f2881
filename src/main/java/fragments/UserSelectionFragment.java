/*
 * Builds UserProfile rows from DataManager's family and shows them in a RecyclerView. A click sets
 * the chosen member as the current user and starts a DataRepository load, with this fragment as
 * its listener. On success the load calls onInputCleared, which starts the next activity in a
 * fresh task; on failure it calls onInputChanged, which resets the activity and shows an error
 * dialog. That dialog is kept in a field so that onDestroyView can dismiss it.
 */
package fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;

import org.elmeza.app.R;
import org.elmeza.app.databinding.RecyclerBinding;
import org.elmeza.database.entities.User;
import org.elmeza.interfaces.InputListener;
import org.elmeza.interfaces.ItemClickListener;
import org.elmeza.managers.DataManager;
import org.elmeza.models.UserProfile;
import org.elmeza.repositories.DataRepository;
import org.elmeza.ui.activities.HomeActivity;
import org.elmeza.ui.activities.OnboardingActivity;
import org.elmeza.ui.adapters.login.UserListAdapter;
import org.elmeza.utils.DialogUtils;

import app.base.BaseActivity;

/**
 * Lists the family members of the account. Picking one makes it the current user, loads its data
 * and then opens onboarding, or home once the user is onboarded.
 */
public class UserSelectionFragment extends Fragment implements ItemClickListener, InputListener {

    private RecyclerBinding binding;
    private AlertDialog mAlertDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_user_selection, container, false);

        // The list keeps the order of getFamily(), so a position indexes the family too.
        ArrayList<UserProfile> users = new ArrayList<>();
        for (User user : DataManager.getInstance().getFamily()) {
            users.add(UserProfile.create(user.getId(), user.getFirst_name(), user.getAvatarResourceName(),
                    user.isAdult(), user.determineUserType()));
        }
        binding.recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recycler.setAdapter(new UserListAdapter(getContext(), this, users));
        return binding.getRoot();
    }

    /**
     * requireActivity throws if the fragment is detached, and the cast needs a BaseActivity host;
     * the preloader is shown before the load starts.
     */
    @Override
    public void onItemClicked(UserProfile item, int position) {
        ((BaseActivity) requireActivity()).showThemedPreloaderOnUiThread(true);
        DataManager.getInstance().setCurrentUser(DataManager.getInstance().getFamily().get(position));
        // The repository receives this fragment as its InputListener, and its outcome arrives
        // through the two callbacks below.
        new DataRepository(this).loadData();
    }

    /**
     * The user's data is loaded.
     */
    @Override
    public void onInputCleared() {
        // The load can finish after the fragment has left its activity; the result is then
        // dropped.
        if (getActivity() == null) {
            return;
        }
        // A null app_onboarding_version sends the user to OnboardingActivity, and any other value
        // sends them to HomeActivity.
        Class<?> next = DataManager.getInstance().getKbUser().getApp_onboarding_version() == null
                ? OnboardingActivity.class : HomeActivity.class;
        Intent intent = new Intent(getActivity(), next);
        // CLEAR_TASK together with NEW_TASK empties the back stack, so Back from the next screen
        // does not return to user selection.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    /**
     * Loading the user's data failed with the given message.
     */
    @Override
    public void onInputChanged(String error) {
        if (getActivity() == null) {
            return;
        }
        ((BaseActivity) getActivity()).onReset();
        // The returned dialog is kept so that onDestroyView can dismiss it.
        mAlertDialog = DialogUtils.showStringDialog(R.string.generic_error, error, getActivity(),
                R.string.off_control_ok_btn, getActivity().isFinishing());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dismissing here keeps the dialog from outliving the view and leaking its window.
        if (mAlertDialog != null) {
            mAlertDialog.dismiss();
            mAlertDialog = null;
        }
    }
}
