/*
 * Makes mention ranges in text clickable and colored. A click first runs an optional callback and
 * then opens a user's home page or a talk detail page, depending on the mention's type. Substring
 * helpers clamp the end to the text length and return empty text for blank input or a start past
 * the end.
 */
package app.util3

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import app.mention.MentionBean
import com.didi.drouter.router.Request
import order.LinkClickableSpan

/**
 * @describe  用于在文本中应用可点击的片段。
 */

object TextSpanUtils {
    /** 应用点击实体到文本 */
    fun String.applyClickableSpans(
        clickableActual: List<MentionBean>,
        isShowFullAction: (() -> Unit)?
    ): SpannableString {
        val spannableString = SpannableString(this)

        clickableActual.forEach { clickablePart ->
            // 起点超出文本长度的片段直接跳过
            if (spannableString.length <= clickablePart.start) return@forEach
            // An end at or past the length is cut to the length, or to three characters short of
            // it when the text ends with …全文. For example, a length-20 text with that suffix and
            // end 25 gives end 17.
            val end = if (spannableString.length <= clickablePart.end) {
                if (spannableString.takeLast(3).toString() == "…全文") {
                    spannableString.length - 3
                } else {
                    spannableString.length
                }
            } else {
                clickablePart.end // 保持原始 end
            }

            when {
                // Each case returns at once, so later mentions get no spans; start 5 with end 5 is
                // one such case.
                clickablePart.start < 0 -> return spannableString
                clickablePart.start >= end -> return spannableString
                end > this.length -> return spannableString
            }
            
            // Type 1 opens the home page with user_id, type 2 opens the talk detail with talk_id,
            // and other types only run the callback.
            spannableString.setSpan(
                LinkClickableSpan(null) {
                    isShowFullAction?.invoke()
                    when (clickablePart.type) {
                        1 -> {
                            Request.build("norritix://app/app/personal_home")
                                .putExtra("user_id", clickablePart.id)
                                .start(null, null)
                        }

                        2 -> {
                            Request.build("norritix://app/app/talk_detail")
                                .putExtra("talk_id", clickablePart.id)
                                .start(null, null)
                        }
                    }
                },
                clickablePart.start,
                end,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            spannableString.setSpan(
                ForegroundColorSpan(
                    Color.parseColor("#486495")
                ), clickablePart.start,
                end,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
        // Only the two characters after the ellipsis are colored.
        if(this.endsWith("…全文")){
            spannableString.setSpan(
                ForegroundColorSpan(
                    Color.parseColor("#486495")
                ), this.length - 2,
                this.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }

        return spannableString
    }

    /** 安全截取字符串 */
    fun String?.safeSubstring(start: Int, end: Int? = this?.length): String {
        // Blank text, not only null, gives an empty string. For example, "abc" with start 1 and
        // end 9 clamps the end to 3 and gives "bc".
        if (isNullOrBlank()) return ""
        val endIndex = end ?: this.length
        return if (start > endIndex) "" else substring(start, if (endIndex > this.length) this.length else endIndex)
    }

    /** [safeSubstring] in the (start, end, text) form its callers use; a null end means the end. */
    @JvmStatic
    fun substring(start: Int, end: Int?, text: String?): String = text.safeSubstring(start, end ?: text?.length)

    @JvmStatic
    fun substringNotNull(start: Int, end: Int?, text: String?): String = substring(start, end, text)

}
