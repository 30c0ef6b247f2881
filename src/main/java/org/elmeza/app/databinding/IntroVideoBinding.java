package org.elmeza.app.databinding;

import android.view.View;
import android.widget.VideoView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the intro video view and two image views. The two image views share a type, so their order
 * in the constructor decides which field gets which.
 */
public abstract class IntroVideoBinding
  extends ViewDataBinding
{
  public final VideoView introVideo;
  
  public final AppCompatImageView playBtn;
  
  public final AppCompatImageView videoImage;
  
  protected IntroVideoBinding(Object paramObject, View paramView, int paramInt, VideoView paramVideoView, AppCompatImageView paramAppCompatImageView1, AppCompatImageView paramAppCompatImageView2)
  {
    super(paramObject, paramView, paramInt);
    this.introVideo = paramVideoView;
    this.playBtn = paramAppCompatImageView1;
    this.videoImage = paramAppCompatImageView2;
  }
}
