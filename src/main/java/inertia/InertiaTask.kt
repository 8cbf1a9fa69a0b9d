package inertia

import com.norritix.zp.view.pickerview.DateWheelView
import kotlin.math.abs

/**
 * Scrolls a wheel after a fling, run every 5 ms: the speed (pixels a second, at most 2000)
 * drops by 20 each run; when it is spent the wheel snaps to the nearest item.
 */
class InertiaTask(private val wheelView: DateWheelView, velocityY: Float) : Runnable {

    private var velocity = Float.MAX_VALUE
    private val firstVelocity = velocityY

    override fun run() {
        if (velocity == Float.MAX_VALUE) {
            velocity = if (abs(firstVelocity) > 2000f) {
                if (firstVelocity > 0f) 2000f else -2000f
            } else {
                firstVelocity
            }
        }
        if (abs(velocity) in 0f..20f) {
            wheelView.cancelFuture()
            wheelView.post { wheelView.smoothScrollToNearest() }
            return
        }
        val dy = (velocity / 100f)
        wheelView.post {
            wheelView.scrollByPixels(-dy)
        }
        velocity = if (velocity < 0f) velocity + 20f else velocity - 20f
    }
}
