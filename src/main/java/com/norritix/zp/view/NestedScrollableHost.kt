/*
 * Wraps a single scrollable child inside a ViewPager2 and decides which of the two handles each
 * drag. onInterceptTouchEvent finds the nearest ViewPager2 ancestor and acts only when the child
 * can scroll in either direction along the pager's orientation. In that case it records the press
 * point and blocks interception. On each move it uses the slop-checked, scaled deltas to decide
 * whether the gesture goes to the pager or to the child. The return value is always FrameLayout's
 * own interception result.
 */
package com.norritix.zp.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs
import kotlin.math.sign

class NestedScrollableHost @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * Minimum movement in pixels before a move is classified at all.
     */
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var downX = 0f
    private var downY = 0f

    /**
     * Only the first child is consulted.
     */
    private val child: View?
        get() = if (childCount > 0) getChildAt(0) else null

    /**
     * Walks up the parent chain on every read and returns null when there is no ViewPager2
     * ancestor, in which case no interception logic runs.
     */
    private val parentViewPager: ViewPager2?
        get() {
            var element = parent
            while (element !is ViewPager2 && element != null) {
                element = element.parent
            }
            return element as? ViewPager2
        }

    /**
     * direction is a finger delta, and its sign is negated because a positive drag scrolls toward
     * the start. Any orientation other than the two ViewPager2 constants throws, and a missing
     * child counts as not scrollable.
     */
    fun canScrollChild(direction: Float, orientation: Int): Boolean {
        return when (orientation) {
            ViewPager2.ORIENTATION_HORIZONTAL -> child?.canScrollHorizontally(
                -sign(direction).toInt()
            ) ?: false
            ViewPager2.ORIENTATION_VERTICAL -> child?.canScrollVertically(
                -sign(direction).toInt()
            ) ?: false
            else              -> throw IllegalArgumentException()
        }
    }

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        parentViewPager?.orientation?.let {
            // Both directions are probed, so a child that cannot scroll at all leaves the pager's
            // default handling untouched.
            if (canScrollChild(-1f, it) || canScrollChild(1f, it)) {
                when (e.action) {
                    MotionEvent.ACTION_DOWN -> {
                        downX = e.x
                        downY = e.y
                        // 按下时告诉父容器不要拦截本次事件，以保护可嵌套滑动的子控件
                        parent.requestDisallowInterceptTouchEvent(true)
                    }
                    MotionEvent.ACTION_MOVE -> {
                        val dx = e.x - downX
                        val dy = e.y - downY
                        val isVpHorizontal = it == ViewPager2.ORIENTATION_HORIZONTAL

                        // 通过乘子因子，来判断“更倾向于水平还是竖直滑动”
                        val scaledDx = abs(dx) * if (isVpHorizontal) .5f else 1f
                        val scaledDy = abs(dy) * if (isVpHorizontal) 1f else .5f

                        // Until either scaled delta passes touchSlop, the block set on ACTION_DOWN
                        // stays in place.
                        if (scaledDx > touchSlop || scaledDy > touchSlop) {
                            if (isVpHorizontal == (scaledDy > scaledDx)) {
                                // 手势方向与 ViewPager2 的方向垂直，允许父容器拦截
                                parent.requestDisallowInterceptTouchEvent(false)
                            } else {
                                // 子View还能朝该方向滚动时不让父容器拦截，否则交给父容器处理
                                parent.requestDisallowInterceptTouchEvent(
                                    canScrollChild(
                                        if (isVpHorizontal) dx else dy,
                                        it
                                    )
                                )
                            }
                        }

                    }
                }
            }
        }
        return super.onInterceptTouchEvent(e)
    }

}
