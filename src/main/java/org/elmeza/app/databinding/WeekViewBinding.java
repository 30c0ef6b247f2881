/*
 * Holds the week budget page's list, scroll root and included header binding as final fields, each
 * set once by the constructor.
 */
package org.elmeza.app.databinding;

import android.view.View;
import android.widget.ListView;
import android.widget.ScrollView;

import androidx.databinding.ViewDataBinding;

/**
 * Views of the week budget page: the days list under the weekly reds header.
 */
public abstract class WeekViewBinding extends ViewDataBinding {
    public final ListView listView;
    public final ScrollView scrollRoot;
    /**
     * A nested binding for the included reds header; its views are reached through it rather than
     * directly.
     */
    public final WeeklyRedsBinding weekHeader;

    protected WeekViewBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ListView listView
            , ScrollView scrollRoot
            , WeeklyRedsBinding weekHeader
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.listView = listView;
        this.scrollRoot = scrollRoot;
        this.weekHeader = weekHeader;
    }
}
