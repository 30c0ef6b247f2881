/*
 * Holds typed references to the article screen's views: a container, the FeedShareHeaderBinding of
 * a nested layout, a WebView and a progress bar. A subclass looks them up and passes each to the
 * protected constructor, which stores them in final fields after ViewDataBinding's own setup.
 */
package org.elmeza.app.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

public abstract class ArticleBinding
  extends ViewDataBinding
{
  public final RelativeLayout containerArticle;
  
  public final FeedShareHeaderBinding header;
  
  public final WebView webview;
  
  public final ProgressBar workingProgress;
  
  protected ArticleBinding(Object bindingComponent, View root, int localFieldCount, RelativeLayout containerArticle, FeedShareHeaderBinding header, WebView webview, ProgressBar workingProgress)
  {
    super(bindingComponent, root, localFieldCount);
    this.containerArticle = containerArticle;
    this.header = header;
    this.webview = webview;
    this.workingProgress = workingProgress;
  }
}
