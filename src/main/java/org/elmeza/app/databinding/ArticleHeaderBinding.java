/*
 * Abstract base that keeps the four views of an article header layout (container, done button,
 * title and top image) in public final fields, each set once in the constructor.
 */
package org.elmeza.app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ArticleHeaderBinding extends ViewDataBinding
{
    public final ConstraintLayout containerArticle;
    public final AppCompatTextView doneButton;
    public final AppCompatTextView title;
    public final AppCompatImageView topImage;
    
    /**
     * doneButton and title share a type, so only the argument order decides which view goes into
     * which field; a swap would still compile.
     */
    protected ArticleHeaderBinding(final Object o, final View view, final int n, final ConstraintLayout containerArticle, final AppCompatTextView doneButton, final AppCompatTextView title, final AppCompatImageView topImage) {
        super(o, view, n);
        this.containerArticle = containerArticle;
        this.doneButton = doneButton;
        this.title = title;
        this.topImage = topImage;
    }
}
