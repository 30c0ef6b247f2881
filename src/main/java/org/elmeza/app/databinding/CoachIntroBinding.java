/*
 * Holds final references to every view of the coach intro screen, including a WebView and two
 * nested bindings for the preloader and the back-button toolbar. The protected constructor
 * forwards the binding component, root view and local field count to ViewDataBinding, then stores
 * each view it is given. It looks nothing up itself, so a subclass must find the views and pass
 * them in this exact parameter order.
 */
package org.elmeza.app.databinding;

import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

public abstract class CoachIntroBinding extends ViewDataBinding {
    public final View bg;
    public final AppCompatTextView browsePlans;
    public final AppCompatTextView coachName;
    public final AppCompatImageView coachPic;
    /**
     * Filled from the constructor parameter named webView.
     */
    public final WebView coachWebview;
    public final View dummyView;
    public final Guideline guideline;
    public final AppCompatImageView iconChildren;
    public final AppCompatImageView iconSupport;
    public final AppCompatImageView iconWeekly;
    public final ConstraintLayout intro;
    /**
     * Held as a binding for an included layout rather than as a view, so callers reach its views
     * through it.
     */
    public final PreloaderBinding layoutPreloader;
    public final ConstraintLayout picLayout;
    public final AppCompatTextView subtitle;
    public final AppCompatTextView title;
    public final BackButtonToolbarBinding toolbar;

    /**
     * Arguments are assigned by position, and several share a type, such as the three icon images.
     * Swapping two of them still compiles but stores the wrong view in each field.
     */
    protected CoachIntroBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                View bg, AppCompatTextView browsePlans, AppCompatTextView coachName,
                                AppCompatImageView coachPic, WebView webView, View dummyView, Guideline guideline,
                                AppCompatImageView iconChildren, AppCompatImageView iconSupport,
                                AppCompatImageView iconWeekly, ConstraintLayout intro, PreloaderBinding layoutPreloader,
                                ConstraintLayout picLayout, AppCompatTextView subtitle,
                                AppCompatTextView title, BackButtonToolbarBinding toolbar) {
        // _localFieldCount tells ViewDataBinding how many observable fields this binding may
        // listen to.
        super(_bindingComponent, _root, _localFieldCount);
        this.bg = bg;
        this.browsePlans = browsePlans;
        this.coachName = coachName;
        this.coachPic = coachPic;
        this.coachWebview = webView;
        this.dummyView = dummyView;
        this.guideline = guideline;
        this.iconChildren = iconChildren;
        this.iconSupport = iconSupport;
        this.iconWeekly = iconWeekly;
        this.intro = intro;
        this.layoutPreloader = layoutPreloader;
        this.picLayout = picLayout;
        this.subtitle = subtitle;
        this.title = title;
        this.toolbar = toolbar;
    }
}
