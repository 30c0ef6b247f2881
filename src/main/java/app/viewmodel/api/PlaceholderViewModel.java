package app.viewmodel.api;

import androidx.lifecycle.ViewModel;

/**
 * Declares no members of its own; everything comes from ViewModel.
 */
public class PlaceholderViewModel extends ViewModel {
}
