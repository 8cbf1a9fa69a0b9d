/*
 * Draws a rounded tab underline that slides and stretches between tabs as the pager scrolls. The
 * navigator hands over tab bounds through onPositionDataProvide. Each onPageScrolled call then
 * mixes the current and next tab's edges by the scroll offset and invalidates. onDraw paints the
 * stored rectangle, optionally through a gradient shader.
 */
package com.norritix.zp.view.magicindicator

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator
import net.lucode.hackware.magicindicator.FragmentContainerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData
import app.util3.ViewScreenUtils

class GradientLinePagerIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr), IPagerIndicator {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
    }

    /**
     * The default 0 is the match-edge mode. The mode constants are private, so callers pass the
     * raw ints 0, 1 or 2; any other value throws.
     */
    var mode: Int = 0
        set(value) {
            if (value != MODE_LINEAR
                && value != MODE_TITLE
                && value != MODE_MATCH_EDGE
            ) {
                throw IllegalArgumentException("mode $value not supported.")
            }
            field = value
        }
    var yOffset: Float = 0f
    var xOffset: Float = 0f
    var roundRadius: Float = 0f
    /**
     * Stays null until the navigator supplies positions; scrolling before then draws nothing new.
     */
    private var dataList: List<PositionData>? = null
    /**
     * A null value falls back to linear, so the !! calls in onPageScrolled never throw.
     */
    var startInterpolator: Interpolator? = LinearInterpolator()
        set(value) {
            field = value ?: LinearInterpolator()
        }
    var endInterpolator: Interpolator? = LinearInterpolator()
        set(value) {
            field = value ?: LinearInterpolator()
        }
    var lineHeight = ViewScreenUtils.dpToPx(3).toFloat()
    var lineWidth = ViewScreenUtils.dpToPx(10).toFloat()

    /**
     * Shares the paint's shader, so a gradient set here fills the line on the next draw.
     */
    var shader: Shader?
        get() = paint.shader
        set(shader) {
            paint.shader = shader
        }

    private val lineRect = RectF()

    override fun onPageScrollStateChanged(state: Int) {

    }

    override fun onPositionDataProvide(dataList: List<PositionData>) {
        this.dataList = dataList
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        val list = dataList
        if (list.isNullOrEmpty()) {
            return
        }
        // The next tab is asked for even on the last position; the library helper answers indexes
        // past the list with imitated data instead of failing.
        val current: PositionData = FragmentContainerHelper.getImitativePositionData(list, position)
        val next: PositionData = FragmentContainerHelper.getImitativePositionData(list, position + 1)
        val leftX: Float
        val nextLeftX: Float
        val rightX: Float
        val nextRightX: Float
        when (mode) {
            MODE_MATCH_EDGE -> {
                leftX = current.mLeft + xOffset
                nextLeftX = next.mLeft + xOffset
                rightX = current.mRight - xOffset
                nextRightX = next.mRight - xOffset
            }
            MODE_TITLE -> {
                leftX = current.mContentLeft + xOffset
                nextLeftX = next.mContentLeft + xOffset
                rightX = current.mContentRight - xOffset
                nextRightX = next.mContentRight - xOffset
            }
            else -> {
                // Linear mode centers a line of fixed width under the whole tab. For example, a
                // tab spanning 100..200 with lineWidth 10 gives leftX 145 and rightX 155.
                val contentWidth = (current.mRight - current.mLeft).toFloat()
                val nextContentWidth = (next.mRight - next.mLeft).toFloat()
                leftX = current.mLeft + (contentWidth - lineWidth) / 2
                nextLeftX = next.mLeft + (nextContentWidth - lineWidth) / 2
                rightX = current.mLeft + (contentWidth + lineWidth) / 2
                nextRightX = next.mLeft + (nextContentWidth + lineWidth) / 2
            }
        }
        // The edges move separately, so different start and end interpolators make the line
        // stretch and then shrink. With linear ones at offset 0.5, a move from a leftX of 145 to a
        // next leftX of 245 puts the left edge at 195.
        lineRect.left = leftX + (nextLeftX - leftX) * startInterpolator!!
            .getInterpolation(positionOffset)
        lineRect.right = rightX + (nextRightX - rightX) * endInterpolator!!
            .getInterpolation(positionOffset)
        // The vertical span is measured up from the view's current bottom, so the line sits
        // yOffset above the bottom edge.
        lineRect.top = height - lineHeight - yOffset
        lineRect.bottom = height - yOffset

        invalidate()
    }

    override fun onPageSelected(position: Int) {

    }

    override fun onDraw(canvas: Canvas) {
        canvas.save()
        // Drawing from 0 after translating puts the shader's origin at the line's left edge, so a
        // gradient moves with the line instead of staying fixed to the view.
        canvas.translate(lineRect.left,0f)
        canvas.drawRoundRect(
            0f,
            lineRect.top,
            lineRect.right -lineRect.left,
            lineRect.bottom,
            roundRadius,
            roundRadius,
            paint
        )
        canvas.restore()
    }



    companion object {
        private const val MODE_MATCH_EDGE = 0 // 直线宽度 == indicator宽度 - 2 * xOffset
        private const val MODE_TITLE = 1      // 直线宽度 == title内容宽度 - 2 * xOffset
        private const val MODE_LINEAR = 2     // 直线宽度 == lineWidth，居中
    }
}
