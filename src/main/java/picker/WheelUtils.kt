package picker

import adapter.NumericWheelAdapter
import com.norritix.zp.view.pickerview.DateWheelView

object WheelUtils {
    /** Gives the wheel the numbers min..max as its items. */
    @JvmStatic
    fun setRange(min: Int, max: Int, wheel: DateWheelView) {
        wheel.adapter = NumericWheelAdapter(min, max)
    }
}
