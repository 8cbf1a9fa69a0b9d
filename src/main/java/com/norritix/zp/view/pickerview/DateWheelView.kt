/*
 * Two fields hold the wheel's position: selectedIndex, the item in the middle, and scrollOffset,
 * the pixels that item has moved from the centre line. scrollByPixels turns drags into whole-item
 * steps and keeps the offset within half an item. onDraw lays out itemsVisible rows from these two
 * fields. Touches go to the GestureDetector with WheelFlingListener first, then to the raw down,
 * move and up handling. executor and future are shared with that fling handling, and detaching
 * from the window cancels the future and shuts the executor down.
 */
package com.norritix.zp.view.pickerview

import adapter.NumericWheelAdapter
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.GestureDetector
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import picker.OnItemSelectedListener
import picker.WheelFlingListener
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import kotlin.math.roundToInt

/**
 * A wheel of numbers (a NumericWheelAdapter) for the date-time pickers: the item in the middle is
 * the selected one, drawn in the centre colour between two divider lines, the others above and
 * below in the outer colour. Dragging scrolls it, a fling keeps it going (InertiaTask), and when it
 * stops it settles on the nearest item and tells onItemSelectedListener.
 */
class DateWheelView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : View(context, attrs) {

    var adapter: NumericWheelAdapter? = null
        set(value) {
            field = value
            scrollOffset = 0f
            // A null adapter counts as one item, so the index is clamped to 0..0. With
            // selectedIndex 30 and a new 12-item adapter, the index becomes 11.
            selectedIndex = selectedIndex.coerceIn(0, maxOf(0, (value?.itemCount ?: 1) - 1))
            requestLayout()
            invalidate()
        }

    /** The selected item's index; setting it moves the wheel there without telling the listener. */
    var currentItem: Int
        get() = selectedIndex
        set(value) {
            val count = adapter?.itemCount ?: 0
            // Clamps to the adapter's range. Setting 15 with 12 items gives 11, and an empty or
            // missing adapter gives 0.
            selectedIndex = if (count == 0) 0 else value.coerceIn(0, count - 1)
            scrollOffset = 0f
            invalidate()
        }

    /** Whether the label (year, month …) is drawn after the selected item. */
    var labelsEnabled = true
        set(value) {
            field = value
            invalidate()
        }

    /** Whether scrolling past the last item goes on at the first. */
    var cyclic = false

    /**
     * onDraw reads only the horizontal part of this value.
     */
    var gravity = Gravity.CENTER
        set(value) {
            field = value
            invalidate()
        }

    var onItemSelectedListener: OnItemSelectedListener? = null

    /** Text size in sp. */
    var textSize = 20f
        set(value) {
            field = value
            paintOuter.textSize = spToPx(value)
            paintCenter.textSize = spToPx(value)
            requestLayout()
            invalidate()
        }

    private var executorService: ScheduledExecutorService? = null
    /**
     * Made on first use, and made again if an earlier one was shut down, as onDetachedFromWindow
     * does.
     */
    val executor: ScheduledExecutorService
        get() = executorService?.takeIf { !it.isShutdown }
            ?: Executors.newSingleThreadScheduledExecutor().also { executorService = it }
    /**
     * While this is not null, lifting the finger does not settle the wheel.
     */
    var future: ScheduledFuture<*>? = null

    private var selectedIndex = 0
    /**
     * Positive values mean the wheel has moved toward later items. scrollByPixels keeps this value
     * between minus and plus half an item.
     */
    private var scrollOffset = 0f
    private var itemsVisible = 7
    private var label: String? = null
    private var lineSpacingMultiplier = 1.6f
    private var lastY = 0f

    private val paintOuter = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#AEAEAE") }
    private val paintCenter = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#292929") }
    private val paintDivider = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#D9D9D9") }
    private val gestureDetector = GestureDetector(context, WheelFlingListener(this))

    init {
        // Runs the setter so both paints get a pixel size. The property's own initial value skips
        // the setter.
        textSize = 20f
    }

    fun setItemsVisibleCount(count: Int) {
        // An even count gets one more, so one item is always in the middle.
        itemsVisible = if (count % 2 == 0) count + 1 else count
        requestLayout()
    }

    fun setLabel(label: String) {
        this.label = label
        invalidate()
    }

    fun setDividerColor(color: Int) {
        paintDivider.color = color
        invalidate()
    }

    fun setLineSpacingMultiplier(multiplier: Float) {
        // itemHeight is textSize times this multiplier, so zero is ignored.
        if (multiplier != 0f) {
            lineSpacingMultiplier = multiplier
            requestLayout()
        }
    }

    fun setTextColorOut(color: Int) {
        paintOuter.color = color
        invalidate()
    }

    fun setTextColorCenter(color: Int) {
        paintCenter.color = color
        invalidate()
    }

    fun cancelFuture() {
        future?.let {
            if (!it.isCancelled) it.cancel(true)
        }
        future = null
    }

    /**
     * At 20 sp on a density of 3, this is 60 px × 1.6 = 96 px.
     */
    private val itemHeight: Float
        get() = paintCenter.textSize * lineSpacingMultiplier

    /** Moves the wheel by dy pixels (positive shows later items), a whole item at a time. */
    fun scrollByPixels(dy: Float) {
        val count = adapter?.itemCount ?: return
        if (count == 0) return
        scrollOffset += dy
        val h = itemHeight
        // Trace with h 96, offset 0 and dy 150. The offset 150 is at least 48, so the index rises
        // and the offset becomes 54. The offset 54 is still at least 48, so the index rises again
        // and the offset becomes -42. Two items have passed.
        while (scrollOffset >= h / 2) {
            // When not cyclic, the wheel stops at the last item and the leftover offset is
            // dropped.
            if (!cyclic && selectedIndex >= count - 1) {
                scrollOffset = 0f
                break
            }
            // With 12 items, index 11 wraps to 0.
            selectedIndex = (selectedIndex + 1) % count
            scrollOffset -= h
        }
        while (scrollOffset <= -h / 2) {
            if (!cyclic && selectedIndex <= 0) {
                scrollOffset = 0f
                break
            }
            // Adding count keeps the index non-negative, so index 0 wraps to 11.
            selectedIndex = (selectedIndex - 1 + count) % count
            scrollOffset += h
        }
        invalidate()
    }

    /** Settles on the item nearest the middle and tells the listener. */
    fun smoothScrollToNearest() {
        scrollOffset = 0f
        invalidate()
        onItemSelectedListener?.onItemSelected(selectedIndex)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Seven rows of 96 px ask for 672 px, and resolveSize limits this to the parent's spec.
        val height = (itemHeight * itemsVisible).roundToInt()
        setMeasuredDimension(
            getDefaultSize(suggestedMinimumWidth, widthMeasureSpec),
            resolveSize(height, heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val adapter = adapter ?: return
        val count = adapter.itemCount
        if (count <= 0) return
        val h = itemHeight
        val centerY = height / 2f
        canvas.drawLine(0f, centerY - h / 2, width.toFloat(), centerY - h / 2, paintDivider)
        canvas.drawLine(0f, centerY + h / 2, width.toFloat(), centerY + h / 2, paintDivider)
        // With 7 rows, the wheel draws the selected item and 3 items on each side.
        val half = itemsVisible / 2
        for (i in -half..half) {
            var index = selectedIndex + i
            if (cyclic) {
                // The double modulo also wraps negative indices, so -2 with 12 items gives 10.
                index = ((index % count) + count) % count
            } else if (index < 0 || index >= count) {
                continue
            }
            var text = adapter.getItem(index).toString()
            val paint = if (i == 0) paintCenter else paintOuter
            if (i == 0 && labelsEnabled && label != null) text += label
            val textWidth = paint.measureText(text)
            val x = when (gravity and Gravity.HORIZONTAL_GRAVITY_MASK) {
                Gravity.LEFT, Gravity.START -> paddingLeft.toFloat()
                Gravity.RIGHT, Gravity.END -> width - paddingRight - textWidth
                else -> (width - textWidth) / 2
            }
            // Row i sits i items from the centre, shifted by scrollOffset. Subtracting the mean of
            // descent and ascent (ascent is negative) centres the glyphs on that line.
            val y = centerY + i * h - scrollOffset - (paint.descent() + paint.ascent()) / 2
            canvas.drawText(text, x, y, paint)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Touches the detector takes, such as a fling, skip the raw handling below.
        if (gestureDetector.onTouchEvent(event)) return true
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                cancelFuture()
                lastY = event.rawY
                // Stops scrolling parents from taking over the drag.
                parent?.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                // The value is positive when the finger moves up, which shows later items.
                val dy = lastY - event.rawY
                lastY = event.rawY
                scrollByPixels(dy)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                parent?.requestDisallowInterceptTouchEvent(false)
                // Settles only when no scheduled task is pending.
                if (future == null) smoothScrollToNearest()
            }
        }
        return true
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cancelFuture()
        // Shuts down the executor. A later read of executor creates a new one.
        executorService?.shutdownNow()
        executorService = null
    }

    private fun spToPx(sp: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, resources.displayMetrics)
}
