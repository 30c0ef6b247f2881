/*
 * Shows the profile form in one frame and swaps the avatar picker into that same frame on the back
 * stack. Done first asks the form to validate. It then closes when nothing changed, or sends the
 * edit through UserViewModel, stores the returned user in DataManager and closes; a failure shows
 * a dialog and keeps the screen open. Every request's Disposable goes into one
 * CompositeDisposable, and onDestroy disposes it and dismisses the last dialog, so no response is
 * handled and no dialog stays open after destruction.
 */
package org.elmeza.ui.activities;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import org.elmeza.app.R;
import org.elmeza.app.databinding.AccountSettingsBinding;
import org.elmeza.database.entities.User;
import org.elmeza.interfaces.NavigationListener;
import org.elmeza.interfaces.ProfileView;
import org.elmeza.managers.DataManager;
import org.elmeza.network.model.ApiException;
import org.elmeza.network.model.DataWrapper;
import org.elmeza.ui.activities.editProfile.EditProfileFragment;
import org.elmeza.ui.activities.onboarding.AvatarFragment;
import org.elmeza.utils.DialogUtils;

import app.base.BaseActivity;
import app.viewmodel.api.UserViewModel;

/**
 * Hosts EditProfileFragment. Done sends the edited profile and closes the screen; the avatar is
 * picked in AvatarFragment, shown on top of the form.
 */
public class EditProfileActivity extends BaseActivity implements ProfileView, NavigationListener {

    private AccountSettingsBinding binding;
    private EditProfileFragment mFragment;
    private UserViewModel viewModel;
    /**
     * Holds the last error dialog so onDestroy can dismiss it; a second error replaces the
     * reference without dismissing the first dialog.
     */
    private AlertDialog mAlertDialog;
    /**
     * Collects the subscriptions of editUser and updateUser; once it is disposed in onDestroy, any
     * later Disposable added to it is disposed at once.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a DataManager the activity returns before setting any content, so binding,
        // viewModel and mFragment stay null.
        if (DataManager.getInstance() == null) {
            return;
        }
        binding = DataBindingUtil.setContentView(this, R.layout.activity_edit_profile);
        // toolbarTitle and preloader are not declared here, so they come from BaseActivity; they
        // are pointed at this layout's views before onReset and setToolbarTitle run.
        toolbarTitle = binding.toolbar.toolbarTitle;
        preloader = binding.layoutPreloader.preloaderRL;
        onReset();
        viewModel = ViewModelProviders.of(this).get(UserViewModel.class);

        binding.toolbar.closeButton.setOnClickListener(v -> onBackPressed());
        binding.toolbar.doneButton.setText(R.string.done);
        binding.toolbar.doneButton.setOnClickListener(this::onDoneClicked);
        setToolbarTitle(DataManager.getInstance().getKbUser().getFirst_name());

        mFragment = new EditProfileFragment();
        // The form is added without a back stack entry, so it is the base of the frame; only the
        // picker pushed by showAvatarSelection can be popped back to it.
        getSupportFragmentManager().beginTransaction().replace(binding.frameContainer.getId(), mFragment).commit();
    }

    /**
     * Unchanged input closes at once; changed input is sent only once it is valid.
     */
    private void onDoneClicked(View view) {
        // validateInput runs before the modified check, so an unchanged form must also pass
        // validation before Done closes the screen.
        if (!mFragment.validateInput()) {
            return;
        }
        if (!mFragment.getMModified()) {
            finish();
            return;
        }
        // The preloader stays up until finish on success or onReset in onError.
        showPreloader();
        viewModel.editUser(mFragment.getUserToEdit()).subscribe(new Observer<DataWrapper<User>>() {
            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(DataWrapper<User> userDataWrapper) {
                // The user returned by the server replaces the local copy before the screen
                // closes, so DataManager holds the server's version of the edit.
                DataManager.getInstance().updateUser(userDataWrapper.getData());
                finish();
            }

            @Override
            public void onError(Throwable e) {
                onReset();
                // The message comes from ApiException.fromThrowable, and isFinishing() is passed
                // through to DialogUtils with it.
                mAlertDialog = DialogUtils.showStringDialog(R.string.generic_error, ApiException.fromThrowable(e).getMessage(),
                        EditProfileActivity.this, R.string.off_control_ok_btn, isFinishing());
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Sends the user with its new avatar and keeps the server's copy.
     */
    @Override
    public void fetchProfile() {
        // The user is read from DataManager at call time, so any change meant to be sent must be
        // stored there first; unlike Done, this shows no preloader and does not close the screen.
        viewModel.updateUser(DataManager.getInstance().getKbUser()).subscribe(new Observer<DataWrapper<User>>() {
            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(DataWrapper<User> userDataWrapper) {
                DataManager.getInstance().updateUser(userDataWrapper.getData());
            }

            @Override
            public void onError(Throwable e) {
                mAlertDialog = DialogUtils.showStringDialog(R.string.generic_error, ApiException.fromThrowable(e).getMessage(),
                        EditProfileActivity.this, R.string.off_control_ok_btn, isFinishing());
            }

            @Override
            public void onComplete() {
            }
        });
    }

    @Override
    public void showAvatarSelection() {
        Fragment fragment = new AvatarFragment();
        // Replaces the form in the same frame and records the change on the back stack, so
        // popBackStack in onNavigateBack, or the back key, brings the form back.
        getSupportFragmentManager().beginTransaction()
                .replace(binding.frameContainer.getId(), fragment)
                .addToBackStack(null)
                .commit();
    }

    /**
     * The avatar was picked: back to the form.
     */
    @Override
    public void onNavigateBack() {
        getSupportFragmentManager().popBackStack();
    }

    /**
     * The avatar selection has no next step here.
     */
    @Override
    public void onNavigateForward() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing drops any pending response, so onNext and onError can no longer touch
        // DataManager, call finish or open a dialog after destruction.
        compositeDisposable.dispose();
        if (mAlertDialog != null) {
            mAlertDialog.dismiss();
            mAlertDialog = null;
        }
    }
}
