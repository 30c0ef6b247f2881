package org.elmeza.app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;

/**
 * Search screen with toolbar and preloader includes, a search field with open and close icons,
 * tabs and a content frame.
 */
public abstract class SearchBinding extends ViewDataBinding {
    public final FrameLayout frameContainer;
    public final AppCompatImageView iconCloseSearch;
    public final AppCompatImageView iconSearch;
    public final PreloaderBinding layoutPreloader;
    public final ConstraintLayout rootLayout;
    public final RelativeLayout searchContainerRL;
    public final AppCompatEditText searchEditText;
    public final ConstraintLayout searchRL;
    public final View tabBgLine;
    public final TabLayout tabLayout;
    public final CloseToolbarBinding toolbar;
    public final RelativeLayout topRL;

    /**
     * Parameters that share a type can be swapped without a compile error: two ConstraintLayouts,
     * two RelativeLayouts and two image views. Their order must follow the superclass signature
     * exactly.
     */
    protected SearchBinding(Object bindingComponent, View root, int localFieldCount, FrameLayout frameContainer2, AppCompatImageView iconCloseSearch2, AppCompatImageView iconSearch2, PreloaderBinding layoutPreloader2, ConstraintLayout rootLayout2, RelativeLayout searchContainerRL2, AppCompatEditText searchEditText2, ConstraintLayout searchRL2, View tabBgLine2, TabLayout tabLayout2, CloseToolbarBinding toolbar2, RelativeLayout topRL2) {
        super(bindingComponent, root, localFieldCount);
        this.frameContainer = frameContainer2;
        this.iconCloseSearch = iconCloseSearch2;
        this.iconSearch = iconSearch2;
        this.layoutPreloader = layoutPreloader2;
        this.rootLayout = rootLayout2;
        this.searchContainerRL = searchContainerRL2;
        this.searchEditText = searchEditText2;
        this.searchRL = searchRL2;
        this.tabBgLine = tabBgLine2;
        this.tabLayout = tabLayout2;
        this.toolbar = toolbar2;
        this.topRL = topRL2;
    }

}
