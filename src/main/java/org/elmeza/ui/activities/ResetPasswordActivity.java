/*
 * Runs a password-reset flow in one fragment container, starting with ResetEmailFragment, whose
 * entered email arrives through onMessageReceived. An invalid address only produces a dialog; a
 * valid one is sent through PasswordViewModel while the preloader shows. On success the screen
 * switches to ResetSuccessFragment, hides the toolbar and posts an EmailResetEvent on the
 * application bus. Back, toolbar back and onRefresh finish the activity with a slide transition;
 * onMessageDismissed finishes it without one.
 */
package org.elmeza.ui.activities;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;

import app.base.BaseActivity;
import app.viewmodel.api.PasswordViewModel;

import events.EmailResetEvent;

import fragments.ResetEmailFragment;
import fragments.ResetSuccessFragment;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import org.elmeza.app.ElmezaApplication;
import org.elmeza.app.R;
import org.elmeza.app.databinding.GeneralBinding;
import org.elmeza.interfaces.MessageListener;
import org.elmeza.interfaces.RefreshListener;
import org.elmeza.managers.DataManager;
import org.elmeza.network.model.DataWrapper;
import org.elmeza.utils.DialogUtils;
import org.elmeza.utils.ValidationUtils;

public class ResetPasswordActivity extends BaseActivity implements RefreshListener, MessageListener {
    private GeneralBinding binding;

    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    private PasswordViewModel viewModel;

    private AlertDialog mAlertDialog;

    private final String TAG = ResetPasswordActivity.class.getSimpleName();

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_reset_password);

        if(DataManager.getInstance() == null) {
            return;
        }

        viewModel = ViewModelProviders.of(this).get(PasswordViewModel.class);

        preloader = binding.layoutPreloader.preloaderRL;
        toolbarTitle = binding.toolbar.toolbarTitle;
        binding.toolbar.backButton.setOnClickListener(this::onBackButtonClicked);
        setToolbarTitle(getString(R.string.reset_password_title));

        showFragment(new ResetEmailFragment(), false);
    }

    private void onBackButtonClicked(View view) {
        closeWithTransition();
    }

    @Override public void onMessageReceived(String email) {
        // Format is checked locally first, so no request is made for an invalid address.
        if(!ValidationUtils.isValidEmail(email)) {
            mAlertDialog = DialogUtils.showResourceDialog(R.string.alert_dialog_title, R.string.reset_password_invalid_email,
                    this, R.string.reset_password_dialog_ok, isFinishing());
            return;
        }
        preloader.setVisibility(View.VISIBLE);
        // On error the email fragment stays in place with the preloader hidden, so the user can
        // correct the address and try again.
        viewModel.resetPassword(email).subscribe(new SingleObserver<DataWrapper<Object>>() {
            @Override public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override public void onSuccess(DataWrapper<Object> objectResponse) {
                showFragment(new ResetSuccessFragment(), true);
                binding.toolbar.toolbar.setVisibility(View.GONE);
                preloader.setVisibility(View.GONE);
                ElmezaApplication.getInstance().getBus().post(new EmailResetEvent(email));
            }

            @Override public void onError(Throwable e) {
                mAlertDialog = DialogUtils.showResourceDialog(R.string.alert_dialog_title, R.string.reset_password_failed,
                        ResetPasswordActivity.this, R.string.reset_password_dialog_ok, isFinishing());
                preloader.setVisibility(View.GONE);
            }
        });
    }

    @Override public void onMessageDismissed() {
        finish();
    }

    public void showFragment(Fragment f, boolean animate) {
        // Every fragment, including the first, goes on the back stack, but onBackPressed finishes
        // the activity instead of popping it. With animate set, the four animations are enter,
        // exit, pop-enter and pop-exit.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction().addToBackStack(null);
        if (animate) {
            transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right);
        }
        transaction.replace(R.id.fragment_container, f);
        transaction.commit();
    }

    @Override public void onBackPressed() {
        closeWithTransition();
    }

    public void closeWithTransition() {
        finish();
        // Slides out to the right, the reverse of the forward slide used for the success fragment.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        // Disposed rather than cleared because this composite is not reused; a dialog still
        // showing at destroy is dismissed so its window does not leak.
        compositeDisposable.dispose();
        if(mAlertDialog != null) {
            mAlertDialog.dismiss();
            mAlertDialog = null;
        }
    }

    @Override public void onRefresh() {
        closeWithTransition();
    }
}
