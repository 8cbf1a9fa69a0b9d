/*
 * Animator update callback that copies each animated integer into the wheel's scroll offset and
 * redraws the wheel.
 */
package app.picker;

import android.animation.ValueAnimator;

import com.norritix.zp.ui.settings.address.view.WheelView;

public final class WheelScrollListener implements ValueAnimator.AnimatorUpdateListener {
    public final WheelView wheelView;

    public WheelScrollListener(WheelView wheelView) {
        this.wheelView = wheelView;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // Expects an integer-valued animator; any other value type fails this cast.
        int intValue = ((Integer) valueAnimator.getAnimatedValue()).intValue();
        WheelView wheelView = this.wheelView;
        wheelView.scrollOffset = intValue;
        // Schedules a redraw so the new offset shows on the next frame.
        wheelView.invalidate();
    }
}
