/*
 * Holds typed references to the views of a login screen, including two nested bindings for an
 * included toolbar and preloader. LoginBinding looks these up and passes them to the constructor,
 * which only stores them in public final fields.
 */
package org.elmeza.app.databinding;

import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class AbstractLoginBinding extends ViewDataBinding {
    public final TextInputEditText emailEditText;

    public final TextInputLayout emailFloatingLabel;

    /**
     * This is a nested binding, not a view; the included layout has its own binding object, which
     * LoginBinding links as a child.
     */
    public final PreloaderBinding layoutPreloader;

    public final AppCompatTextView loginResetPW;

    public final AppCompatTextView loginSubmitBtn;

    public final TextInputEditText passwordEditText;

    public final TextInputLayout passwordFloatingLabel;

    public final BackButtonToolbarBinding toolbar;

    public final AppCompatTextView topTitle;

    /**
     * Exposed alongside the form fields; nothing in this class configures it.
     */
    public final WebView webview;

    protected AbstractLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextInputEditText emailEditText, TextInputLayout emailFloatingLabel,
        PreloaderBinding layoutPreloader, AppCompatTextView loginResetPW,
        AppCompatTextView loginSubmitBtn, TextInputEditText passwordEditText,
        TextInputLayout passwordFloatingLabel, BackButtonToolbarBinding toolbar,
        AppCompatTextView topTitle, WebView webview) {
        // LoginBinding passes 2 here, matching the two nested bindings it tracks.
        super(_bindingComponent, _root, _localFieldCount);
        this.emailEditText = emailEditText;
        this.emailFloatingLabel = emailFloatingLabel;
        this.layoutPreloader = layoutPreloader;
        this.loginResetPW = loginResetPW;
        this.loginSubmitBtn = loginSubmitBtn;
        this.passwordEditText = passwordEditText;
        this.passwordFloatingLabel = passwordFloatingLabel;
        this.toolbar = toolbar;
        this.topTitle = topTitle;
        this.webview = webview;
    }
}
