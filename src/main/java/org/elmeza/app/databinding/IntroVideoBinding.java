/*
 * Holds typed references to an intro VideoView and two image views, playBtn and videoImage. A
 * subclass supplies them to the protected constructor, which stores each one in a final field
 * after ViewDataBinding's setup.
 */
package org.elmeza.app.databinding;

import android.view.View;
import android.widget.VideoView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class IntroVideoBinding
  extends ViewDataBinding
{
  public final VideoView introVideo;
  
  public final AppCompatImageView playBtn;
  
  public final AppCompatImageView videoImage;
  
  protected IntroVideoBinding(Object bindingComponent, View root, int localFieldCount, VideoView introVideo, AppCompatImageView playBtn, AppCompatImageView videoImage)
  {
    super(bindingComponent, root, localFieldCount);
    this.introVideo = introVideo;
    this.playBtn = playBtn;
    this.videoImage = videoImage;
  }
}
