/*
 * Turns a plain string into styled text in which a fixed label is bolded and two localized
 * protocol labels become clickable spans. Each span starts a router request to the plain_web route
 * and passes its own AppConstants value as the url2 extra. The spans are set in a fixed order:
 * bold first, then the first link, then the second.
 */
package app.util2

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import app.auth.task.AppConstants
import com.didi.drouter.router.Request
import com.norritix.zp.R
import order.LinkClickableSpan

object LinkSpanBuilder {

    /**
     * Sets the first "联网" in bold and links the first occurrence of each protocol label; an
     * early return stops before any later spans are set.
     */
    fun buildLinkText(context: Context, text: String): SpannableStringBuilder {
        val ssb = SpannableStringBuilder(text)
        val label = "联网"
        var startIndex = text.indexOf(label)
        if (startIndex != -1) {
            if (startIndex + label.length > text.length) {
                return ssb
            }
            ssb.setSpan(
                StyleSpan(Typeface.BOLD),
                startIndex,
                startIndex + label.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
        }

        // The labels come from string resources, so whether they match depends on the current
        // locale's text.
        val protocolLabel1 = context.getString(R.string.link_text1)
        var protocolIndex1 = text.indexOf(protocolLabel1)

        if (protocolIndex1 != -1) {
            // The click handler is built before the range check, so an early return simply drops
            // it.
            val span1 = LinkClickableSpan(null) {
                Request.build("norritix://app/app/plain_web").putExtra("url2", AppConstants.d).start(null, null)
            }
            // The link always covers six characters from where the label starts
            if (protocolIndex1 + 6 > text.length) {
                return ssb
            }
            ssb.setSpan(span1, protocolIndex1, protocolIndex1 + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        val protocolLabel2 = context.getString(R.string.link_text2)
        var protocolIndex2 = text.indexOf(protocolLabel2)
        if (protocolIndex2 != -1) {
            val span1 = LinkClickableSpan(null) {
                Request.build("norritix://app/app/plain_web").putExtra("url2", AppConstants.e).start(null, null)
            }
            // Same six-character rule as the first link: a label at index 16 in a 20-character
            // text gives 22 > 20, so the builder is returned without this link.
            if (protocolIndex2 + 6 > text.length) {
                return ssb
            }
            ssb.setSpan(span1, protocolIndex2, protocolIndex2 + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }


        return ssb
    }

}
