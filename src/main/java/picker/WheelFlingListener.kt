/*
 * Fling handler for a date wheel: it cancels any running scroll task, then schedules an inertia
 * task with the vertical velocity every 5 ms on the wheel's executor.
 */
package picker

import android.view.GestureDetector
import android.view.MotionEvent
import com.norritix.zp.view.pickerview.DateWheelView
import inertia.InertiaTask
import java.util.concurrent.TimeUnit

class WheelFlingListener(val wheelView: DateWheelView) : GestureDetector.SimpleOnGestureListener() {
    override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
        //快速滑动
        wheelView.cancelFuture()
        wheelView.future = wheelView.executor.scheduleWithFixedDelay(
            InertiaTask(wheelView, velocityY), 0, 5, TimeUnit.MILLISECONDS)
        return true
    }
}
