/*
 * Animator update callback switched by kind. Kind 0 hands the animation's fraction to the target's
 * a method. Every other kind scales the target's view d evenly, writing the same animated value to
 * both X and Y.
 */
package app.click2;

import android.animation.ValueAnimator;
import android.view.View;

public final class ScaleUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final Object target;

    public ScaleUpdateListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }


    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch (kind) {
            case 0 -> ((k8.e_2)target).a(valueAnimator.getAnimatedFraction());
            default -> {
                y8.l_2 holder = (y8.d_2)target;
                // The animator must produce Float values, as ofFloat does; the cast unboxes them
                // and fails on any other type.
                final float scaleValue = (float) valueAnimator.getAnimatedValue();
                final View endIconView = holder.d;
                endIconView.setScaleX(scaleValue);
                endIconView.setScaleY(scaleValue);
            }
        }
    }



}
