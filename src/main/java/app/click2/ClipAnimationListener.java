/*
 * Rebuilds the clip path of the search view's ClippableRoundedCornerLayout on every animation
 * frame as a rounded rectangle over the fixed clipBounds, with corners shrinking linearly to zero,
 * then invalidates the layout so it redraws with that clip.
 */
package app.click2;

import android.animation.ValueAnimator;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;

import com.google.android.material.internal.ClippableRoundedCornerLayout;
import com.google.android.material.search.e_2;

public final class ClipAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final e_2 searchView;
    public final float cornerRadius;
    public final Rect clipBounds;

    public ClipAnimationListener(e_2 searchView, float cornerRadius, Rect clipBounds) {
        this.searchView = searchView;
        this.cornerRadius = cornerRadius;
        this.clipBounds = clipBounds;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The corner radius shrinks to zero as the animation completes
        float radius = (1.0F - valueAnimator.getAnimatedFraction()) * cornerRadius;
        ClippableRoundedCornerLayout clipLayout = searchView.c;
        RectF bounds = new RectF(clipBounds.left, clipBounds.top, clipBounds.right, clipBounds.bottom);
        if (clipLayout.a == null) {
            clipLayout.a = new Path();
        }
        // Reset drops the previous frame's rectangle, which addRoundRect would otherwise append
        // to.
        clipLayout.a.reset();
        // Example: cornerRadius 24 at fraction 0.25 gives radius 18; at fraction 1 the corners are
        // square.
        clipLayout.a.addRoundRect(bounds, radius, radius, Path.Direction.CW);
        clipLayout.a.close();
        clipLayout.invalidate();
    }
}
