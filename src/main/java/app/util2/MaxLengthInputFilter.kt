/*
 * Limits input to maxLength, counting the text already present by code points and returning either
 * an empty string, null to accept everything, or a trimmed slice of the incoming text.
 */
package app.util2

import android.text.InputFilter
import android.text.Spanned

class MaxLengthInputFilter(private val maxLength: Int) : InputFilter {

    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        val charCount = dest.toString().codePointCount(0, dest.length) // dest 的字符数量
        // With maxLength 10, 10 code points present and 2 characters selected for replacement,
        // this gives 8, leaving room for 2.
        val newTextLength = charCount - (dend - dstart) // 替换后的字符数量
        val availableLength = maxLength - newTextLength // 剩余可输入字符数量
        return when {
            availableLength <= 0 -> {
                // 禁止输入
                ""
            }
            availableLength >= end - start -> {
                // 允许完整输入
                null
            }
            else -> {
                // 只允许输入一部分
                var subEnd = start + availableLength
                // A cut right after a high surrogate is moved one further so the surrogate pair
                // stays whole.
                if (Character.isHighSurrogate(source[subEnd - 1])) {
                    // 避免截断代理对
                    subEnd++
                    if (subEnd == start) return ""
                }
                source.subSequence(start, subEnd)
            }
        }
    }
}
