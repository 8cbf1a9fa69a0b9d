/*
 * Makes a phone number in a timeline row tappable. onClick cuts out the same eleven characters the
 * adapter spanned and opens the dialer through the adapter's activity. updateDrawState draws the
 * number in a fixed colour without underline.
 */
package app.ui.adapter2

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

/**
 * 拨号点击
 */
class PhoneClickSpan(private val adapter: FootprintAdapter,private val content: String, private val index: Int) : ClickableSpan() {
    override fun onClick(widget: View) {
        val context: Context = adapter.activity
        // ACTION_DIAL only fills in the dialer and does not place the call.
        context.startActivity(
            Intent(
                Intent.ACTION_DIAL,
                Uri.parse("tel:${content.substring(index + 3, index + 14)}")
            )
        )
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.color = Color.parseColor("#006EDA")
        ds.isUnderlineText = false
    }
}
