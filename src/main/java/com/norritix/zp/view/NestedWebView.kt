/*
 * A WebView that shares its vertical drags with a nested-scrolling parent through a
 * NestedScrollingChildHelper. onTouchEvent copies each event and starts a nested scroll on press.
 * On each move it lets the parent consume part of the drag before and after, shifts the copy by
 * the resulting offsets and passes it to WebView. It stops the nested scroll on up or cancel.
 * onOverScrolled records the last over-scroll Y, which decides whether a move is shared with the
 * parent at all.
 */
package com.norritix.zp.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.webkit.WebView
import androidx.core.view.NestedScrollingChild
import androidx.core.view.NestedScrollingChildHelper

class NestedWebView(context: Context, attrs: AttributeSet?) : WebView(context, attrs),
    NestedScrollingChild {

    /**
     * Y of the previous event, reduced by the parent's offsets so the next delta is measured in
     * this view's shifted coordinates.
     */
    internal var lastY = 0
    /**
     * Running total of offsets applied during the current gesture, reset to 0 on each press.
     */
    internal var nestedOffsetY = 0
    private var touchHandled = false
    internal var onOverScrolledY = 0
    internal val scrollOffset: IntArray = IntArray(2)
    private val scrollConsumed: IntArray = IntArray(2)
    internal var childHelper: NestedScrollingChildHelper = NestedScrollingChildHelper(this)

    /**
     * 1 when WebView did not handle the last touch event, otherwise 0.
     */
    internal val inputResult: Int
        get() = if (!this.touchHandled) 1 else 0

    init {
        // childHelper is declared above, so it already exists when this setter delegates to it.
        this.isNestedScrollingEnabled = true
    }

    override fun dispatchNestedFling(velocityX: Float, velocityY: Float, consumed: Boolean): Boolean {
        return this.childHelper.dispatchNestedFling(velocityX, velocityY, consumed)
    }

    override fun dispatchNestedPreFling(velocityX: Float, velocityY: Float): Boolean {
        return this.childHelper.dispatchNestedPreFling(velocityX, velocityY)
    }

    override fun isNestedScrollingEnabled(): Boolean {
        return this.childHelper.isNestedScrollingEnabled
    }

    override fun onOverScrolled(scrollX: Int, scrollY: Int, clampedX: Boolean, clampedY: Boolean) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY)
        onOverScrolledY = scrollY
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        // A copy is shifted instead of ev, leaving the caller's event untouched, and the copy is
        // recycled after use.
        val vtev = MotionEvent.obtain(ev)
        val actionMasked = ev.actionMasked
        if (actionMasked == 0) {
            this.nestedOffsetY = 0
        }
        val eventY = vtev.y.toInt()
        when (actionMasked) {
            0 -> {
                this.lastY = eventY
                // Starts a vertical nested scroll (axis 2) of touch type (0) from the press point.
                this.childHelper.startNestedScroll(2, 0)
            }
            MotionEvent.ACTION_MOVE -> {
                // Positive when the finger moves up.
                var deltaY: Int = this.lastY - eventY
                // 未发生过度滚动时，先让嵌套父布局预先消费，再分发剩余的滑动距离
                if (onOverScrolledY == 0) {
                    // scrollConsumed[1] is the part the parent took, so a delta of 30 with 10
                    // consumed leaves 20 for this view.
                    if (this.childHelper.dispatchNestedPreScroll(0, deltaY, this.scrollConsumed, this.scrollOffset, 0)) {
                        deltaY -= this.scrollConsumed[1]
                        vtev.offsetLocation(0.0f, -this.scrollOffset[1].toFloat())
                        this.nestedOffsetY += this.scrollOffset[1]
                    }
                    val offsetY = this.scrollOffset[1]
                    this.lastY = eventY - offsetY
                    // The remaining deltaY is offered to the parent as unconsumed. Any shift the
                    // parent applies is taken off lastY and added to the copy's location.
                    if (this.childHelper.dispatchNestedScroll(0, offsetY, 0, deltaY, this.scrollOffset, 0)) {
                        val offset = this.scrollOffset[1]
                        this.lastY -= offset
                        vtev.offsetLocation(0.0f, offset.toFloat())
                        this.nestedOffsetY += this.scrollOffset[1]
                    }
                } else {
                    // While over-scrolled, moves are not shared with the parent and lastY simply
                    // follows the finger.
                    this.lastY = eventY
                }
            }
            // Cancel (3) and ACTION_UP both end the touch-type nested scroll.
            3, MotionEvent.ACTION_UP -> this.childHelper.stopNestedScroll(0)
        }
        // WebView's result is stored for inputResult and also returned.
        this.touchHandled = super.onTouchEvent(vtev)
        vtev.recycle()
        return this.touchHandled
    }

    override fun setNestedScrollingEnabled(enabled: Boolean) {
        this.childHelper.setNestedScrollingEnabled(enabled)
    }
}
