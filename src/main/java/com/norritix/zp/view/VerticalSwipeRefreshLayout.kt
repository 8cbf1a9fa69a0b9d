/*
 * A SwipeRefreshLayout that stops intercepting a gesture once the finger has moved sideways past
 * the system touch slop, so horizontally scrolling children keep that gesture.
 */
package com.norritix.zp.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import kotlin.math.abs

class VerticalSwipeRefreshLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : SwipeRefreshLayout(context, attrs) {

    /**
     * X position of the last ACTION_DOWN; each ACTION_MOVE is measured against it.
     */
    private var startX = 0f
    private val touchSlop: Int = ViewConfiguration.get(context).scaledTouchSlop

    // Horizontal drags beyond the touch slop are left to the children.
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        when (ev?.action) {
            MotionEvent.ACTION_DOWN -> {
                startX = ev.x
            }
            MotionEvent.ACTION_MOVE -> {
                // With a slop of 16 px, a 20 px sideways move returns false even if the finger
                // also moved far vertically; vertical distance is never checked.
                if (abs(ev.x - startX) > touchSlop) {
                    return false
                }
            }
        }
        // Down events, small moves, other actions and a null event all fall through to the normal
        // refresh interception.
        return super.onInterceptTouchEvent(ev)
    }
}
