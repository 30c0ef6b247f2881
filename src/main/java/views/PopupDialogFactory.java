package views;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;
import java.util.List;

import org.elmeza.app.R;
import org.elmeza.interfaces.ScreenListener;

/**
 * Builds the popup that asks for a new weight or height measurement.
 */
public class PopupDialogFactory {

    /**
     * Offers an entry for each measurement whose flag is false, as the home screen shows this popup
     * when at least one flag is false. The weight entry reports onScreenHidden, the height entry
     * onScreenRefreshed, and cancelling reports onScreenShown. The dialog is returned unshown.
     */
    public static AlertDialog createPopupDialog(Activity activity, ScreenListener listener, boolean heightUpdated, boolean weightUpdated) {
        List<String> labels = new ArrayList<>();
        List<Runnable> actions = new ArrayList<>();
        if (!weightUpdated) {
            labels.add(activity.getString(R.string.measurements_what_is_your_weight_today));
            actions.add(listener::onScreenHidden);
        }
        if (!heightUpdated) {
            labels.add(activity.getString(R.string.measurements_what_is_your_height_today));
            actions.add(listener::onScreenRefreshed);
        }
        return new AlertDialog.Builder(activity)
                .setItems(labels.toArray(new String[0]), (dialog, which) -> actions.get(which).run())
                .setOnCancelListener(dialog -> listener.onScreenShown())
                .create();
    }
}
