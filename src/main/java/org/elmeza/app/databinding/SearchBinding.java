/*
 * Holds a search screen: a content frame, search and close-search icons, a search field inside its
 * containers, a tab bar with a background line, and two nested bindings (a preloader and a close
 * toolbar). All are public final fields that a subclass fills once.
 */
package org.elmeza.app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;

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
     * The nested PreloaderBinding and CloseToolbarBinding are passed in already created. A
     * subclass has to register them with setContainedBinding itself for their rebinds to run
     * through this binding. Many parameters share a type, so argument order has to match the field
     * order exactly.
     */
    protected SearchBinding(Object bindingComponent, View root, int localFieldCount, FrameLayout frameContainer, AppCompatImageView iconCloseSearch, AppCompatImageView iconSearch, PreloaderBinding layoutPreloader, ConstraintLayout rootLayout, RelativeLayout searchContainerRL, AppCompatEditText searchEditText, ConstraintLayout searchRL, View tabBgLine, TabLayout tabLayout, CloseToolbarBinding toolbar, RelativeLayout topRL) {
        super(bindingComponent, root, localFieldCount);
        this.frameContainer = frameContainer;
        this.iconCloseSearch = iconCloseSearch;
        this.iconSearch = iconSearch;
        this.layoutPreloader = layoutPreloader;
        this.rootLayout = rootLayout;
        this.searchContainerRL = searchContainerRL;
        this.searchEditText = searchEditText;
        this.searchRL = searchRL;
        this.tabBgLine = tabBgLine;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.topRL = topRL;
    }

}
