/*
 * Hosts a FoodBuilderFragment in a toolbar frame, giving it the launching intent's extras as
 * arguments. Without extras the activity finishes at once. The toolbar title is formatted with the
 * name of the serialized food item when one was passed. When the fragment reports through
 * ResultListener.onResult, it is removed, a toast is shown and the activity closes.
 */
package org.elmeza.ui.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.base.BaseActivity;

import org.elmeza.app.R;
import org.elmeza.app.databinding.MainFrameBinding;
import org.elmeza.database.entities.Food;
import org.elmeza.interfaces.ResultListener;
import org.elmeza.managers.DataManager;
import org.elmeza.models.FoodItem;
import org.elmeza.ui.activities.track.FoodBuilderFragment;

public class FoodBuilderActivity extends BaseActivity implements
        ResultListener {

    public static String KEY_DATA = "data";

    private MainFrameBinding binding;
    private String foodName;
    private FoodBuilderFragment mFragment;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        // Saved state is not passed to super, so the fragment is always rebuilt from the intent
        // extras.
        super.onCreate(null);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_food_builder);
        if (DataManager.getInstance() == null) {
            return;
        }
        final Bundle extras = getIntent().getExtras();
        if (extras != null) {
            mFragment = new FoodBuilderFragment();
            final FragmentManager fm = getSupportFragmentManager();
            if (extras.containsKey("ARG_FOOD_OBJECT")) {
                // The extra must be a FoodItem; any other serialized type makes this cast throw
                // ClassCastException.
                final Food item = (FoodItem) extras.getSerializable("ARG_FOOD_OBJECT");
                foodName = item.getName();
                final Bundle b = new Bundle();
                b.putSerializable("ARG_FOOD_OBJECT", item);
                b.putInt("ARG_WEEK_NUM",
                        extras.getInt("ARG_WEEK_NUM"));
                // The fragment's arguments are the intent's own extras bundle.
                mFragment.setArguments(extras);
            }
            // The fragment is committed even without ARG_FOOD_OBJECT, and then it gets no
            // arguments.
            final FragmentTransaction transaction = fm.beginTransaction();
            transaction.replace(R.id.container, mFragment);
            transaction.commit();
        } else {
            finish();
        }
        // Also runs after finish(), since finish only schedules the close. foodName is still null
        // here when no food object was passed.
        toolbarTitle = binding.toolbar.toolbarTitle;
        preloader = binding.layoutPreloader.preloaderRL;
        toolbarTitle.setText(String.format(
                getString(R.string.title_food_builder), foodName));
        binding.toolbar.closeButton.setOnClickListener(view -> onCloseClicked(view));
    }

    private void onCloseClicked(final View view) {
        onBackPressed();
    }

    @Override
    public void onResult() {
        // Called back by the fragment: the fragment is dropped before the toast and finish, and
        // mFragment is nulled so no stale reference remains.
        getSupportFragmentManager()
                .beginTransaction()
                .remove(mFragment).commit();
        mFragment = null;
        Toast.makeText(this, "Missing data for food builder. Please try later.",
                Toast.LENGTH_LONG).show();
        finish();
    }

}
