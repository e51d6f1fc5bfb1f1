/*
 * Slides a view sideways as the animator runs and fades it with its distance from rest.
 */
package animation;

import android.animation.ValueAnimator;
import android.view.View;

import com.selrevik.video.tv.widgets.ImgConstraintLayout;

public class SlideFadeUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final View target;

    public final int distance;

    public SlideFadeUpdateListener(ImgConstraintLayout root, View target, int distance) {
        this.target = target;
        this.distance = distance;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        var value = (float) animation.getAnimatedValue();
        target.setTranslationX(value);
        // Example: distance 200 and value -100 give fraction -0.5 and alpha (1 - 0.5) / 2 + 0.3 =
        // 0.55. At rest alpha is 0.8, and at plus or minus distance it is 0.3.
        var fraction = 1.0f * value / distance;
        double alpha;
        if (fraction > 0) {
            alpha = 1 - fraction;
        } else {
            alpha = 1 + fraction;
        }
        alpha /= 2;
        alpha += 0.3D;
        target.setAlpha((float) alpha);
    }
}
