/*
 * Shows a single layout whose done button opens the welcome screen as the root of a fresh task.
 * Setup is skipped when DataManager has no instance.
 */
package org.elmeza.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import app.base.BaseActivity;

import org.elmeza.app.R;
import org.elmeza.app.databinding.ArticleHeaderBinding;
import org.elmeza.managers.DataManager;

public class BMIFailActivity extends BaseActivity {

    private ArticleHeaderBinding mBinding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a DataManager instance no content view is set, so the screen stays blank and the
        // done button is never wired.
        if (DataManager.getInstance() == null) {
            return;
        }
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_bmi_fail);
        mBinding.doneButton.setOnClickListener(view -> openWelcome(view));
    }

    private void openWelcome(final View view) {
        Intent in = new Intent(this, WelcomeActivity.class);
        // NEW_TASK together with CLEAR_TASK wipes the existing back stack, so the welcome screen
        // becomes the only activity and back cannot return here.
        in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(in);
    }
}
