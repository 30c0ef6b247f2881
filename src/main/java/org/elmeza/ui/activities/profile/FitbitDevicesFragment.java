/*
 * Shows the connected Fitbit account's user name and device list for the current app user, and
 * lets the user revoke access. When the view is created, setupViews configures the list and calls
 * refreshFitbitState. That method closes the screen through the SessionListener when no usable
 * stored token exists. Otherwise it requests the profile if none is cached, and loads devices when
 * DataManager holds none. Results are stored in UserPreferences and DataManager, keyed by the
 * current user's id, and the UI reads them back from there rather than from callback arguments.
 * The profile request's subscription is kept in compositeDisposable and disposed in onDestroy.
 */
package org.elmeza.ui.activities.profile;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.viewmodel.api.FitbitViewModel;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

import org.elmeza.app.R;
import org.elmeza.app.databinding.FitbitDevicesBinding;
import org.elmeza.interfaces.SessionListener;
import org.elmeza.managers.DataManager;
import org.elmeza.managers.ServerRepository;
import org.elmeza.managers.UserPreferences;
import org.elmeza.network.model.ErrorResult;
import org.elmeza.network.model.request.TokenRequest;
import org.elmeza.network.model.response.DeviceResponse;
import org.elmeza.network.model.response.TokenResponse;
import org.elmeza.network.model.response.UserProfileResponse;
import org.elmeza.ui.adapters.DeviceAdapter;

public class FitbitDevicesFragment extends Fragment {

    private FitbitDevicesBinding mBinding;

    private FitbitViewModel fitbitViewModel;
    /**
     * Holds Rx subscriptions so onDestroy can dispose them; the profile request adds its
     * Disposable in onSubscribe.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    private DeviceAdapter mFitbitDeviceAdapter;
    private ArrayList<DeviceResponse> mFitbitDeviceList;
    private SessionListener mListener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement SessionListener, or this cast throws ClassCastException
        // at attach time.
        mListener = ((SessionListener) context);
    }

    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The binding and view model must exist before setupViews, which uses both.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fitbit_fragment, container, false);
        fitbitViewModel = ViewModelProviders.of(this).get(FitbitViewModel.class);

        setupViews();

        return mBinding.getRoot();
    }

    private void setupViews() {
        mBinding.listFitbitDevices.setLayoutManager(new LinearLayoutManager(getContext()));
        mBinding.listFitbitDevices.setItemAnimator(new DefaultItemAnimator());

        mBinding.buttonRevokeAccess.setOnClickListener(view -> {
            onRevokeAccessClick(view);
        });

        // Shows any cached name first, so the field isn't empty while refreshFitbitState fetches
        // the profile.
        updateUserName();
        refreshFitbitState();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        compositeDisposable.dispose();
    }

    /**
     * Builds a fresh adapter over the list DataManager holds now, and shows the empty-state text
     * when it has no items; for example, 0 devices makes textNoItems VISIBLE.
     */
    private void populateDeviceList() {
        mFitbitDeviceList = DataManager.getInstance().getFitbitDevices();
        mFitbitDeviceAdapter = new DeviceAdapter(mFitbitDeviceList);
        mBinding.listFitbitDevices.setAdapter(mFitbitDeviceAdapter);
        mBinding.textNoItems.setVisibility(mFitbitDeviceAdapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
    }

    private void onRevokeAccessClick(View view) {
        revokeAccess();
    }

    private void refreshFitbitState() {
        TokenResponse tokenResponse = UserPreferences.getInstance().getFitbitLoginResponse(DataManager.getInstance().getKbUser().getId());
        // A missing token, an expired one, or one with an empty access token sends the user back;
        // the return keeps both requests below from running.
        if (tokenResponse == null || tokenResponse.isExpired() || TextUtils.isEmpty(tokenResponse.getAccessToken())) {
            mListener.onBackPressed();
            return;
        }

        //Access token is already available, so get user details and devices and update UI.
        if (UserPreferences.getInstance().getFitbitUserResponse(DataManager.getInstance().getKbUser().getId()) == null) {
            // Runs only when no profile is cached for this user; on success the profile is stored
            // first, because updateUserName reads it from preferences rather than from this
            // callback.
            fitbitViewModel.sendFitbitTokenToBackend(new TokenRequest(tokenResponse)).subscribe(new SingleObserver<UserProfileResponse>() {
                @Override
                public void onSubscribe(Disposable d) {
                    compositeDisposable.add(d);

                }

                @Override
                public void onSuccess(UserProfileResponse userProfileResponse) {
                    UserPreferences.getInstance().setFitbitUserResponse(DataManager.getInstance().getKbUser().getId(), userProfileResponse);
                    updateUserName();
                }

                @Override
                public void onError(Throwable e) {

                }
            });
        }

        // Devices are requested only when DataManager holds none (null or empty); for example, 3
        // cached devices take the else branch with no network call.
        if (DataManager.getInstance().getFitbitDevices() == null || DataManager.getInstance().getFitbitDevices().size() == 0) {
            ServerRepository.getInstance().loadCategories(new ServerRepository.ResponseListener<ArrayList<DeviceResponse>>() {
                @Override
                public void onError(ErrorResult errorResult) {
                    // Only the "access_token_expired" type clears the stored login token and shows
                    // the message; any other error leaves the screen unchanged. With the token
                    // cleared, the next refreshFitbitState exits at the token check.
                    if (errorResult.getType().equalsIgnoreCase("access_token_expired")) {
                        UserPreferences.getInstance().setFitbitLoginResponse(DataManager.getInstance().getKbUser().getId(), null);
                        Toast.makeText(getActivity(), errorResult.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }

                @Override
                public void onSuccess(ArrayList<DeviceResponse> deviceResponseArrayList) {
                    populateDeviceList();
                }
            });
        } else {
            populateDeviceList();
        }
    }

    /**
     * The name text ends up as the cached profile's full name, or null, which clears the text,
     * when there is no profile or the name is empty.
     */
    private void updateUserName() {
        String fullName = null;
        UserProfileResponse userProfileResponse = UserPreferences.getInstance().getFitbitUserResponse(DataManager.getInstance().getKbUser().getId());
        if (userProfileResponse!=null && !TextUtils.isEmpty(userProfileResponse.getFullName()))
            fullName = userProfileResponse.getFullName();
        mBinding.textUserName.setText(fullName);
    }

    /**
     * The local token is cleared whatever the backend outcome, so opening the Fitbit entry in
     * settings again starts the authorization page: startFitbitAuth treats a null token as not
     * logged in.
     */
    private void revokeAccess() {
        //request backend to delete tokens.
        //response not handled.
        fitbitViewModel.deleteFitbitToken(new TokenRequest(null)).subscribe();

        //clear data locally
        UserPreferences.getInstance().setFitbitLoginResponse(DataManager.getInstance().getKbUser().getId(), null);

        //close current fragment
        mListener.onBackPressed();
    }
}
