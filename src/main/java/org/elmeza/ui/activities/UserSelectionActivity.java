/*
 * Shows the user selection fragment under a toolbar. When the launching intent contains
 * KEY_MANDATORY, leaving the screen with back also clears user data through the application
 * instance.
 */
package org.elmeza.ui.activities;

import fragments.UserSelectionFragment;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import org.elmeza.app.ElmezaApplication;
import org.elmeza.app.R;
import org.elmeza.app.databinding.FrameToolbarBinding;
import org.elmeza.managers.DataManager;

import app.base.BaseActivity;

public class UserSelectionActivity extends BaseActivity {
  /**
   * Only the presence of this extra matters; its value is never read.
   */
  public static String KEY_MANDATORY = "KEY_MANDATORY";
  private final String TAG = UserSelectionActivity.class.getSimpleName();
  private FrameToolbarBinding binding;
  private boolean mandatorySelection = false;
  private Fragment fragment;

  private void onBackButtonClicked(View view) {
    onBackPressed();
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();
    // Clearing happens after super.onBackPressed, so it runs as the activity finishes, followed by
    // the slide-right transition.
    if (mandatorySelection) {
      ElmezaApplication.getInstance().clearUserData();
    }
    overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // Null drops the saved state, so no old fragment is restored and a fresh UserSelectionFragment
    // is added on each creation.
    super.onCreate(null);

    // Without a DataManager the activity returns before setting a layout.
    if (DataManager.getInstance() == null) return;

    binding = DataBindingUtil.setContentView(this, R.layout.activity_user_selection);
    preloader = binding.layoutPreloader.preloaderRL;
    toolbarTitle = binding.toolbar.toolbarTitle;
    setToolbarTitle("");

    Bundle extras = getIntent().getExtras();
    if (extras != null && extras.containsKey(KEY_MANDATORY)) {
      mandatorySelection = true;
    }

    fragment = new UserSelectionFragment();
    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
    transaction.replace(R.id.fragment_container, fragment);
    transaction.commit();

    binding.toolbar.backButton.setOnClickListener(view -> onBackButtonClicked(view));
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
  }
}
