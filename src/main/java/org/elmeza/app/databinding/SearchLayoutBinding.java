/*
 * Holds final references to eleven parts of a search screen: several layouts, a SearchView with an
 * icon, a TabLayout beside a plain View, a frame container and two nested bindings. Callers reach
 * the preloader and close-toolbar layouts through those nested bindings rather than through raw
 * views.
 */
package org.elmeza.app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;

public abstract class SearchLayoutBinding extends ViewDataBinding {
    public final FrameLayout frameContainer;
    public final AppCompatImageView iconSearch;
    /**
     * This field is a nested binding, not a view; its own fields give the logo, the container and
     * the progress bar.
     */
    public final PreloaderBinding layoutPreloader;
    public final ConstraintLayout rootLayout;
    public final RelativeLayout searchContainerRL;
    public final RelativeLayout searchRL;
    public final SearchView searchView;
    public final View tabBgLine;
    public final TabLayout tabLayout;
    /**
     * Also a nested binding, of type CloseToolbarBinding, unlike the ToolbarBinding that
     * FrameWithToolbarBinding holds.
     */
    public final CloseToolbarBinding toolbar;
    public final RelativeLayout topRL;

    protected SearchLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
            , FrameLayout frameContainer
            , AppCompatImageView iconSearch
            , PreloaderBinding layoutPreloader
            , ConstraintLayout rootLayout
            , RelativeLayout searchContainerRL
            , RelativeLayout searchRL
            , SearchView searchView
            , View tabBgLine
            , TabLayout tabLayout
            , CloseToolbarBinding toolbar
            , RelativeLayout topRL
    ) {
        // The parameters are positional and several share a type, such as the three
        // RelativeLayouts, so swapping two arguments still compiles but binds the wrong view.
        super(_bindingComponent, _root, _localFieldCount);
        this.frameContainer = frameContainer;
        this.iconSearch = iconSearch;
        this.layoutPreloader = layoutPreloader;
        this.rootLayout = rootLayout;
        this.searchContainerRL = searchContainerRL;
        this.searchRL = searchRL;
        this.searchView = searchView;
        this.tabBgLine = tabBgLine;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.topRL = topRL;
    }

}
