/*
 * Animator callback that runs when a wheel fling animation ends. It fixes the wheel's selected
 * position, posts the wheel's own runnable, and releases the touch and velocity state held during
 * the fling.
 */
package app.picker;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.VelocityTracker;

import com.norritix.zp.ui.settings.address.view.WheelView;

public final class WheelFlingEndListener extends AnimatorListenerAdapter {
    public final WheelView wheelView;
    public final int targetPosition;

    public WheelFlingEndListener(WheelView wheelView, int targetPosition) {
        this.wheelView = wheelView;
        this.targetPosition = targetPosition;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        WheelView wheelView = this.wheelView;
        // The final position is committed only at the end of the animation, not on each frame.
        wheelView.position = this.targetPosition;
        // The wheel view itself is posted as the Runnable, so its run step executes on the handler
        // after this callback returns.
        wheelView.handler.post(wheelView);
        if (wheelView.getParent() != null) {
            // Lets the parent intercept touch events again once the fling is over.
            wheelView.getParent().requestDisallowInterceptTouchEvent(false);
        }
        VelocityTracker velocityTracker = wheelView.velocityTracker;
        if (velocityTracker != null) {
            // The field is cleared after recycling so no later code touches a tracker that has
            // been returned to the pool.
            velocityTracker.recycle();
            wheelView.velocityTracker = null;
        }
    }
}
