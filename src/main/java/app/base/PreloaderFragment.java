/*
 * Fragment counterpart of the activity preloader: subclasses assign the view, and null makes both
 * methods do nothing.
 */
package app.base;

import android.view.View;

import androidx.fragment.app.Fragment;

public class PreloaderFragment extends Fragment {

    public View preloader;

    /**
     * GONE, not INVISIBLE, so the layout takes back the view's space.
     */
    public void hidePreloader() {
        if (this.preloader != null) {
            this.preloader.setVisibility(View.GONE);
        }
    }

    public void showPreloader() {
        if (this.preloader != null) {
            this.preloader.setVisibility(View.VISIBLE);
        }
    }
}
