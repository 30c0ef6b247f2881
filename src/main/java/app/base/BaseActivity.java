/*
 * Base activity that subclasses extend. On create it reads the night-mode bits, tints the status
 * bar to match them, and opens the welcome screen in a fresh task when no data manager instance
 * exists. On every resume it moves to the maintenance screen while the application reports an
 * active tracking session. Subclasses may assign an optional preloader view and toolbar title, and
 * the preloader can be shown or hidden from any thread through wrappers that post to the UI
 * thread. A touch that lands outside the focused text field hides the soft keyboard, and the
 * toolbar home button acts as back.
 */
package app.base;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import org.elmeza.R;
import org.elmeza.app.ElmezaApplication;
import org.elmeza.managers.DataManager;
import org.elmeza.ui.activities.MaintenanceActivity;
import org.elmeza.ui.activities.WelcomeActivity;

public abstract class BaseActivity extends AppCompatActivity {

    private final String TAG = BaseActivity.class.getSimpleName();

    /**
     * Subclasses assign this view; each show or hide method does nothing while it is null.
     */
    public View preloader;

    public AppCompatTextView toolbarTitle;

    /**
     * Holds only the UI_MODE_NIGHT bits and is set in onCreate, so a themed show before then
     * matches neither case and keeps the current background.
     */
    public int currentNightMode;

    private void hidePreloader() {
        if (this.preloader != null) {
            this.preloader.setVisibility(View.GONE);
        }
    }

    /**
     * Picks the background by night mode; any other value, such as undefined, leaves the
     * background as it is but still makes the view visible.
     */
    private void showThemedPreloader() {
        if (preloader != null) {
            switch (currentNightMode) {
                case Configuration.UI_MODE_NIGHT_NO:
                    // Night mode is not active, we're using the light theme
                    preloader.setBackgroundColor(getResources().getColor(R.color.pin_background_light));
                    break;
                case Configuration.UI_MODE_NIGHT_YES:
                    // Night mode is active, we're using dark theme
                    preloader.setBackgroundColor(getResources().getColor(R.color.pin_background_night));
                    break;
            }
            preloader.setVisibility(View.VISIBLE);
        }
    }

    public void showPreloader() {
        if (this.preloader != null) {
            this.preloader.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The clear-task flags leave the maintenance screen alone in its task so back cannot return
     * here; the transition override comes after startActivity and finish so it applies to this
     * switch.
     */
    protected void redirectToMaintenance() {
        final Intent intent = new Intent(this, MaintenanceActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
        overridePendingTransition(R.anim.activity_fade_in, R.anim.activity_fade_out);
    }

    /**
     * Uses the focused view's window token; with no focused view the keyboard is left as it is.
     */
    protected void hideKeyboard() {
        if (!isFinishing()) {
            View view = getCurrentFocus();
            if (view != null) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    public void setToolbarTitle(String title){
        if(toolbarTitle != null) {
            toolbarTitle.setText(title);
        }
    }

    /**
     * Posts to the UI thread, so worker threads may call it.
     */
    public void showThemedPreloaderOnUiThread(boolean status) {
        runOnUiThread(this::showThemedPreloader);
    }

    public void onShow() {
        runOnUiThread(this::showPreloader);
    }

    /**
     * On each finger-down, if an EditText has focus and the touch falls outside it, focus is
     * cleared and the keyboard hidden; the event is always passed on so the touched view still
     * gets it.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (v instanceof EditText) {
                Rect outRect = new Rect();
                v.getGlobalVisibleRect(outRect);
                // The global visible rect and the raw coordinates are both in screen space, so
                // they compare directly.
                if (!outRect.contains((int) event.getRawX(), (int) event.getRawY())) {
                    v.clearFocus();
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    // A failure to hide the keyboard is recorded to Crashlytics instead of
                    // breaking touch dispatch.
                    try {
                        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    } catch (Exception ex) {
                        FirebaseCrashlytics.getInstance().recordException(ex);
                    }
                }
            }
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        new StringBuilder().append("AppCompatDelegate.getDefaultNightMode()  ").append(AppCompatDelegate.getDefaultNightMode());
        new StringBuilder().append("getResources().getConfiguration().uiMode").append(getResources().getConfiguration().uiMode);

        // The mask keeps only the night bits: for example, uiMode 0x21 & 0x30 gives 0x20, which is
        // UI_MODE_NIGHT_YES.
        currentNightMode = (getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK);
        View decor = getWindow().getDecorView();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The light status bar flag exists only from API 23, so API 21 and 22 always get the
            // light bar color.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                getWindow().setStatusBarColor(getResources().getColor(R.color.pin_background_light));
            } else {
                switch (currentNightMode) {
                    case Configuration.UI_MODE_NIGHT_NO:
                        // Night mode is not active, we're using the light theme
                        decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.pin_background_light));
                        break;
                    case Configuration.UI_MODE_NIGHT_YES:
                        // Night mode is active, we're using dark theme
                        decor.setSystemUiVisibility(0);
                        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.k_dark_grey));
                        break;
                }
            }
        }
        // A null data manager sends the user to the welcome screen; finishAffinity closes this and
        // the activities below it, but onCreate still returns, so subclass code after the super
        // call keeps running.
        if(DataManager.getInstance() == null) {
            Intent intent = new Intent(ElmezaApplication.getAppContext(), WelcomeActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            finishAffinity();
        }
    }


    /**
     * Hides the preloader on the UI thread, so worker threads may call it.
     */
    public void onReset() {
        runOnUiThread(this::hidePreloader);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The toolbar up arrow has the home id and is handled as back.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The check runs on every resume, including a return from the background.
        if(ElmezaApplication.isTrackingSessionActive()){
            redirectToMaintenance();
        }
    }
}
