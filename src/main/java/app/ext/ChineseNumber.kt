/*
 * Spells integers below 1000 in Chinese numerals, recursing on what is left after the hundreds;
 * 1000 and above come back as decimal digits.
 */
package app.ext

private val DIGITS = arrayOf("零", "一", "二", "三", "四", "五", "六", "七", "八", "九")

/** A round number in Chinese numerals (第…轮): 1 → 一, 10 → 十, 12 → 十二, 25 → 二十五, 100 → 一百. */
fun Int.toChineseNumber(): String {
    // Negative values clamp to 零.
    if (this < 10) return DIGITS[maxOf(this, 0)]
    if (this < 100) {
        val tens = this / 10
        val ones = this % 10
        return (if (tens == 1) "" else DIGITS[tens]) + "十" + (if (ones == 0) "" else DIGITS[ones])
    }
    if (this < 1000) {
        val rest = this % 100
        val restText = when {
            rest == 0 -> ""
            rest < 10 -> "零" + DIGITS[rest]
            // 115 → 一百一十五: the two-digit branch drops a leading 一, so it is added back here.
            rest < 20 -> "一" + rest.toChineseNumber()
            else -> rest.toChineseNumber()
        }
        return DIGITS[this / 100] + "百" + restText
    }
    return toString()
}
