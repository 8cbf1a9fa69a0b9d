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
import oi.c_2
import pi.a_2
import app.util3.ViewScreenUtils

class GradientLinePagerIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr), c_2 {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
    }

    /**
     * Only the three mode constants are accepted; any other value throws, and the default 0 is
     * MODE_MATCH_EDGE.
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
    private var dataList: List<a_2>? = null
    /**
     * A null value falls back to linear, so the !! calls in c never throw.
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

    fun setShader(shader: Shader) {
        paint.shader = shader
    }

    private val lineRect = RectF()

    override fun a() {

    }

    override fun b(dataList: ArrayList<a_2>) {
        this.dataList = dataList
    }

    /**
     * Places the line between the current and next titles at positionOffset. For example, in
     * MODE_LINEAR with lineWidth 10, a current title spanning a=0 to c=100 and a next title
     * spanning 100 to 180, the line spans 45 to 55 at offset 0, 135 to 145 at offset 1, and 90 to
     * 100 at offset 0.5 with linear interpolators.
     */
    override fun c(position: Int, positionOffset: Float) {
        val list = dataList
        if (list.isNullOrEmpty()) {
            return
        }
        val current: a_2 = mi.a_2.a(position, list)
        val next: a_2 = mi.a_2.a(position + 1, list)
        val leftX: Float
        val nextLeftX: Float
        val rightX: Float
        val nextRightX: Float
        when (mode) {
            MODE_MATCH_EDGE -> {
                leftX = current.a + xOffset
                nextLeftX = next.a + xOffset
                rightX = current.c - xOffset
                nextRightX = next.c - xOffset
            }
            MODE_TITLE -> {
                leftX = current.e + xOffset
                nextLeftX = next.e + xOffset
                rightX = current.g - xOffset
                nextRightX = next.g - xOffset
            }
            else -> {
                val contentWidth = (current.c - current.a).toFloat()
                val nextContentWidth = (next.c - next.a).toFloat()
                leftX = current.a + (contentWidth - lineWidth) / 2
                nextLeftX = next.a + (nextContentWidth - lineWidth) / 2
                rightX = current.a + (contentWidth + lineWidth) / 2
                nextRightX = next.a + (nextContentWidth + lineWidth) / 2
            }
        }
        // Separate start and end interpolators let the two edges move at different rates,
        // stretching the line mid-swipe.
        lineRect.left = leftX + (nextLeftX - leftX) * startInterpolator!!
            .getInterpolation(positionOffset)
        lineRect.right = rightX + (nextRightX - rightX) * endInterpolator!!
            .getInterpolation(positionOffset)
        // The line hugs the bottom edge, and yOffset lifts it.
        lineRect.top = height - lineHeight - yOffset
        lineRect.bottom = height - yOffset

        invalidate()
    }

    override fun d() {

    }

    override fun onDraw(canvas: Canvas) {
        canvas.save()
        // Translating instead of drawing at lineRect.left keeps the shader's coordinates relative
        // to the line, so the gradient moves with it.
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
