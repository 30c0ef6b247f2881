package org.elmeza.app.databinding;

import android.view.View;
import android.webkit.WebView;

import androidx.databinding.ViewDataBinding;

/**
 * Views of the web page screen: the toolbar with back button and title, and the web view.
 */
public abstract class WebViewToolbarBinding extends ViewDataBinding {
    public final BackButtonToolbarBinding toolbar;
    public final WebView webview;

    protected WebViewToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount
            , BackButtonToolbarBinding toolbar
            , WebView webview
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
        this.webview = webview;
    }
}
