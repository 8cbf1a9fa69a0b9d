package app.util2

import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.style.ReplacementSpan
import android.util.TypedValue

/**
 * A tag inside a text (the goods' plan or quality before its content): the spanned characters in
 * their own smaller text, in a rounded outline. radius is the corner radius in dp, textSize the
 * tag's text size in sp; the outline is strokeColor, the text textColor, and the tag is filled with
 * backgroundColor (0: not filled).
 */
class ColorSpan(
    private val radius: Int,
    private val textSize: Int,
    private val strokeColor: Int,
    private val textColor: Int,
    private val backgroundColor: Int = 0
) : ReplacementSpan() {

    private val metrics = Resources.getSystem().displayMetrics
    private val radiusPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, radius.toFloat(), metrics)
    private val textSizePx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize.toFloat(), metrics)
    private val paddingPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4f, metrics)
    private val strokePx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0.5f, metrics)

    private fun tagPaint(paint: Paint) = Paint(paint).apply { textSize = textSizePx }

    override fun getSize(paint: Paint, text: CharSequence, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int =
        (tagPaint(paint).measureText(text, start, end) + paddingPx * 2).toInt()

    override fun draw(
        canvas: Canvas, text: CharSequence, start: Int, end: Int,
        x: Float, top: Int, y: Int, bottom: Int, paint: Paint
    ) {
        val p = tagPaint(paint)
        val width = p.measureText(text, start, end) + paddingPx * 2
        val fm = p.fontMetrics
        // The tag is centred on the line's text.
        val centerY = y + (paint.fontMetrics.ascent + paint.fontMetrics.descent) / 2
        val height = fm.descent - fm.ascent
        val rect = RectF(x + strokePx, centerY - height / 2, x + width - strokePx, centerY + height / 2)
        if (backgroundColor != 0) {
            p.style = Paint.Style.FILL
            p.color = backgroundColor
            canvas.drawRoundRect(rect, radiusPx, radiusPx, p)
        }
        p.style = Paint.Style.STROKE
        p.strokeWidth = strokePx
        p.color = strokeColor
        canvas.drawRoundRect(rect, radiusPx, radiusPx, p)
        p.style = Paint.Style.FILL
        p.color = textColor
        canvas.drawText(text, start, end, x + paddingPx, centerY - (fm.ascent + fm.descent) / 2, p)
    }
}
