package app.viewmodel.api;

import androidx.lifecycle.b0_2;

/**
 * Declares no members of its own; everything comes from b0_2.
 */
public class PlaceholderViewModel extends b0_2 {
}
