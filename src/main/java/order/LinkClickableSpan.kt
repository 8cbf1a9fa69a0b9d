/*
 * A clickable text span that runs the given callback on tap. It draws in the given color without
 * an underline.
 */
package order

import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView

class LinkClickableSpan(
    val color: Int?,
    private val listener: () -> Unit
) : ClickableSpan() {

    override fun onClick(widget: View) {
        listener.invoke()
        if (widget is TextView) {
            // A transparent highlight stops the tapped text from staying tinted.
            widget.highlightColor = Color.TRANSPARENT
        }
    }

    override fun updateDrawState(ds: TextPaint) {
        // A null color falls back to the paint's own link color.
        ds.color = color ?: ds.linkColor
        ds.isUnderlineText = false
    }
}
