/*
 * Holds the onboarding screen's views: seven progress views inside a LinearLayout, a step
 * description, a FrameLayout container, and a bottom bar with a start tracking text button. It
 * also holds nested preloader and toolbar bindings. The protected constructor forwards the
 * component, root and field count to ViewDataBinding and stores each argument. It performs no
 * lookup, so the concrete class must supply the views in this order.
 */
package org.elmeza.app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class OnboardingProgressBinding extends ViewDataBinding {
    public final RelativeLayout bottomRL;
    public final FrameLayout frameContainer;
    public final PreloaderBinding layoutPreloader;
    /**
     * Seven fields share one type, so the caller must keep progress1 to progress7 in slot order,
     * or each field points at the wrong view.
     */
    public final View progress1;
    public final View progress2;
    public final View progress3;
    public final View progress4;
    public final View progress5;
    public final View progress6;
    public final View progress7;
    public final LinearLayout progressLines;
    public final AppCompatTextView startTrackingBtn;
    public final AppCompatTextView stepDescription;
    public final BackButtonToolbarBinding toolbar;

    protected OnboardingProgressBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                        RelativeLayout bottomRL, FrameLayout frameContainer, PreloaderBinding layoutPreloader, View progress1, View progress2, View progress3,
                                        View progress4, View progress5, View progress6, View progress7, LinearLayout progressLines,
                                        AppCompatTextView startTrackingBtn, AppCompatTextView stepDescription,
                                        BackButtonToolbarBinding toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomRL = bottomRL;
        this.frameContainer = frameContainer;
        this.layoutPreloader = layoutPreloader;
        this.progress1 = progress1;
        this.progress2 = progress2;
        this.progress3 = progress3;
        this.progress4 = progress4;
        this.progress5 = progress5;
        this.progress6 = progress6;
        this.progress7 = progress7;
        this.progressLines = progressLines;
        this.startTrackingBtn = startTrackingBtn;
        this.stepDescription = stepDescription;
        this.toolbar = toolbar;
    }
}
