/*
 * A screen that only sets its content from the activity_okta layout through data binding;
 * CAME_FROM_LOGOUT_SCREEN is declared as an extra key but is never read here.
 */
package org.elmeza.ui.activities;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import org.elmeza.app.R;
import org.elmeza.app.databinding.TopTitleBinding;

import app.base.BaseActivity;

/**
 * Inflates only the activity_okta layout.
 */
public class OktaActivity extends BaseActivity {
    public static String CAME_FROM_LOGOUT_SCREEN = "CAME_FROM_LOGOUT_SCREEN";
    private TopTitleBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_okta);
    }
}
