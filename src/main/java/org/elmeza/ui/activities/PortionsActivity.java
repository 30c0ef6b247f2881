/*
 * Shows a static screen from the activity_portions layout, where the close icon and the OK button
 * both finish the activity.
 */
package org.elmeza.ui.activities;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import org.elmeza.app.R;
import org.elmeza.app.databinding.DialogIconTitleBinding;
import org.elmeza.managers.DataManager;

import app.base.BaseActivity;

public class PortionsActivity extends BaseActivity {

    private DialogIconTitleBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(null);

        // Without a DataManager instance no layout is set and neither button is bound.
        if (DataManager.getInstance() == null) {
            return;
        }

        binding = DataBindingUtil.setContentView(this, R.layout.activity_portions);

        binding.iconClose.setOnClickListener(this::onCloseClick);
        binding.okButton.setOnClickListener(this::onOkClick);
    }

    private void onCloseClick(View v) {
        closeActivity();
    }

    private void onOkClick(View v) {
        closeActivity();

    }

    /**
     * Both buttons route through here, so closing behaviour is changed in one place.
     */
    private void closeActivity() {
        finish();
    }
}
