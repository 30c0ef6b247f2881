/*
 * Fragment base that, on creation, opens the welcome screen in a fresh, cleared task when no data
 * manager instance exists.
 */
package app.base;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import org.elmeza.app.ElmezaApplication;
import org.elmeza.managers.DataManager;
import org.elmeza.ui.activities.WelcomeActivity;

public class WelcomeRedirectFragment extends Fragment {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Unlike the activity base, it finishes nothing itself; removing the current screens rests
        // on the clear-task flags, and onCreate goes on normally.
        if(DataManager.getInstance() == null) {
            Intent intent = new Intent(ElmezaApplication.getAppContext(), WelcomeActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

}
