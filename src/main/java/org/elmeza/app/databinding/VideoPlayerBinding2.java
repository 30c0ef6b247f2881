/*
 * Holds the video player screen's seven views as final fields, each set once from constructor
 * arguments after ViewDataBinding receives the binding component, root and local field count.
 */
package org.elmeza.app.databinding;

import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the video player screen: the video surface with its pause image, seek and wait
 * progress, and the toolbar with its back button.
 */
public abstract class VideoPlayerBinding2 extends ViewDataBinding {
    public final ImageButton buttonBack;
    public final RelativeLayout containerHeader;
    public final RelativeLayout containerToolbar;
    public final AppCompatImageView imagePause;
    /**
     * A standard SeekBar, so position changes reach code through SeekBar.OnSeekBarChangeListener.
     */
    public final SeekBar progressSeek;
    public final ProgressBar progressWait;
    /**
     * A SurfaceView draws through its SurfaceHolder, whose surface is usable only between the
     * surfaceCreated and surfaceDestroyed callbacks.
     */
    public final SurfaceView surfaceViewFrame;

    protected VideoPlayerBinding2(Object _bindingComponent, View _root, int _localFieldCount
            , ImageButton buttonBack
            , RelativeLayout containerHeader
            , RelativeLayout containerToolbar
            , AppCompatImageView imagePause
            , SeekBar progressSeek
            , ProgressBar progressWait
            , SurfaceView surfaceViewFrame
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonBack = buttonBack;
        this.containerHeader = containerHeader;
        this.containerToolbar = containerToolbar;
        this.imagePause = imagePause;
        this.progressSeek = progressSeek;
        this.progressWait = progressWait;
        this.surfaceViewFrame = surfaceViewFrame;
    }
}
