/*
 * Animator update callback whose kind, fixed at construction, picks the target type. Kind 0 copies
 * the animation's fraction into the target's field i and redraws it. Any other kind sets the alpha
 * of the target's view d to the animated value.
 */
package app.click2;

import android.animation.ValueAnimator;
import android.view.View;

public final class DrawableFractionUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final Object target;

    public DrawableFractionUpdateListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch (kind) {
            case 0 -> {
                g.d_2 drawable = (g.d_2)target;
                final float fraction = valueAnimator.getAnimatedFraction();
                // A redraw is requested only when the fraction actually changes, so frames that
                // repeat the same value cost no invalidation.
                if (drawable.i != fraction) {
                    drawable.i = fraction;
                    drawable.invalidateSelf();
                }
            }
            default -> {
                y8.l_2 holder = (y8.d_2)target;
                // The animator must produce Float values; the cast unboxes them and throws on any
                // other type.
                final float alphaValue = (float) valueAnimator.getAnimatedValue();
                final View endIconView = holder.d;
                endIconView.setAlpha(alphaValue);
            }
        }

    }

}
