package views;

import android.animation.ObjectAnimator;
import android.view.View;

import com.daimajia.androidanimations.library.BaseViewAnimator;

/**
 * Makes the streak flame flare up: it grows, tilts from side to side and settles back.
 */
public class FlameAnimation extends BaseViewAnimator {

    @Override
    protected void prepare(View target) {
        getAnimatorAgent().playTogether(
                ObjectAnimator.ofFloat(target, "scaleX", 1f, 1.3f, 1.1f, 1.3f, 1f),
                ObjectAnimator.ofFloat(target, "scaleY", 1f, 1.3f, 1.1f, 1.3f, 1f),
                ObjectAnimator.ofFloat(target, "rotation", 0f, -8f, 8f, -8f, 0f));
    }
}
