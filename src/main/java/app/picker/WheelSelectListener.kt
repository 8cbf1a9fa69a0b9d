package app.picker

import com.norritix.zp.ui.settings.address.view.WheelView

/**
 * Implemented to react when a WheelView's selected item changes.
 */
interface WheelSelectListener {

    /**
     * 滚轮记录发生变化回调
     *
     * @param wheelView 滚轮
     * @param index  选中item position
     */
    fun onWheelSelected(wheelView: WheelView, index: Int)
}
