/*
 * Draws a run of text as a label inside a rounded box that spans the line from top to bottom.
 * getSize and draw both measure the text width plus padding on each side, so the width reserved in
 * the layout matches the box drawn.
 */
package app.util2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.style.ReplacementSpan

/**
 * A label drawn as an outlined rounded box: corner radius and horizontal padding in px, the
 * outline colour, the text colour, and a fill colour (0: none).
 */
class ColorSpan(
    private val radius: Int,
    private val padding: Int,
    private val borderColor: Int,
    private val textColor: Int,
    private val fillColor: Int = 0
) : ReplacementSpan() {

    /**
     * With text measuring 40.5 px and padding 6, this gives 52 (truncated).
     */
    override fun getSize(paint: Paint, text: CharSequence, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int =
        (paint.measureText(text, start, end) + padding * 2).toInt()

    override fun draw(
        canvas: Canvas, text: CharSequence, start: Int, end: Int,
        x: Float, top: Int, y: Int, bottom: Int, paint: Paint
    ) {
        // The paint is shared with the rest of the text, so its colour and style are restored at
        // the end.
        val oldColor = paint.color
        val oldStyle = paint.style
        val width = paint.measureText(text, start, end) + padding * 2
        val box = RectF(x, top.toFloat(), x + width, bottom.toFloat())
        // The fill is drawn before the outline so the outline stays on top.
        if (fillColor != 0) {
            paint.style = Paint.Style.FILL
            paint.color = fillColor
            canvas.drawRoundRect(box, radius.toFloat(), radius.toFloat(), paint)
        }
        paint.style = Paint.Style.STROKE
        paint.color = borderColor
        canvas.drawRoundRect(box, radius.toFloat(), radius.toFloat(), paint)
        paint.style = Paint.Style.FILL
        paint.color = textColor
        // The text starts one padding in from the box's left edge, on the line's baseline y.
        canvas.drawText(text, start, end, x + padding, y.toFloat(), paint)
        paint.color = oldColor
        paint.style = oldStyle
    }
}
