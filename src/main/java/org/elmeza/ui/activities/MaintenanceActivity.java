package org.elmeza.ui.activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import events.MaintenanceEvent;

import org.elmeza.app.ElmezaApplication;
import org.elmeza.app.R;

/**
 * Shown while the service is in maintenance. It is not a BaseActivity, whose onResume would open
 * this screen again. Once the maintenance has ended, or its two hours have passed, the app starts
 * over at the welcome screen.
 */
public class MaintenanceActivity extends AppCompatActivity {

    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DataBindingUtil.setContentView(this, R.layout.activity_maintenance);

        compositeDisposable.add(ElmezaApplication.getInstance().getBus()
                .observeEvents()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onEvent));
    }

    private void onEvent(Object event) {
        if (event instanceof MaintenanceEvent) {
            leaveIfMaintenanceEnded();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        leaveIfMaintenanceEnded();
    }

    private void leaveIfMaintenanceEnded() {
        if (!ElmezaApplication.isTrackingSessionActive()) {
            Intent intent = new Intent(this, WelcomeActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        compositeDisposable.dispose();
    }
}
