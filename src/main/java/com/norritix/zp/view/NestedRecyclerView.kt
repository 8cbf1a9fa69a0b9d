/*
 * A RecyclerView that decides on every touch move whether its parent may intercept the gesture. It
 * blocks interception on press, keeps blocking only while it can still scroll along the dominant
 * axis of the finger's travel, and releases the block on up or cancel. lastX and lastY hold the
 * press position that each move is measured from.
 */
package com.norritix.zp.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

class NestedRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {
    var lastX = 0
    var lastY = 0


    override fun dispatchTouchEvent(ev: MotionEvent): Boolean = let {
        val x = ev.x.toInt()
        val y = ev.y.toInt()
        // lastX and lastY are set only on ACTION_DOWN, so every move delta is measured from the
        // press point, not from the previous move.
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                lastX = x
                lastY = y
                parent.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                val deltaX = x - lastX
                val deltaY = y - lastY
                // 内部还能沿手指滑动的方向滚动时，不让父容器拦截，由内部处理；否则交给父容器处理。
                if (abs(deltaX) > abs(deltaY)) {
                    parent.requestDisallowInterceptTouchEvent(
                        canScrollHorizontally(
                            -deltaX
                        )
                    )
                } else {
                    parent.requestDisallowInterceptTouchEvent(canScrollVertically(-deltaY))
                }
            }
            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                parent.requestDisallowInterceptTouchEvent(false)
            }
        }
        // The event always continues to RecyclerView, so this override only adjusts the parent's
        // interception flag.
        super.dispatchTouchEvent(ev)
    }
}
