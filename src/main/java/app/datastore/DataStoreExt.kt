package app.datastore

import androidx.annotation.DrawableRes
import level.toLevelIconRes
import text.StringUtils

/**
 * Small formatting and parsing helpers, and the time of the last one-key login request, shared by
 * Java and Kotlin callers.
 */
object DataStoreExt {

    /** When the last one-key login page was requested (epoch ms); 0 before the first. */
    @JvmField
    var lastRequestTime: Long = 0L

    /** A like, comment or heat count for display, as StringUtils.formatCount. */
    @JvmStatic
    fun formatCount(count: Int): String? = StringUtils.formatCount(count)

    /** The heat count under a goods card. */
    @JvmStatic
    fun formatHeat(heat: Int): String = StringUtils.formatCount(heat)

    /** The heat count of a goods item. */
    @JvmStatic
    fun formatHeatNum(heatNum: Int): String = StringUtils.formatCount(heatNum)

    /** A lottery number as it is (the highlight of the caller counts on its length). */
    @JvmStatic
    fun formatLotteryNum(lotteryNum: Int): String = lotteryNum.toString()

    /** A month or day as two digits: 3 → "03". */
    @JvmStatic
    fun formatDatePart(value: Int): String = value.toString().padStart(2, '0')

    /** The value of a decimal digit, null for any other character. */
    @JvmStatic
    fun digitValue(c: Char): Int? = c.digitToIntOrNull()

    @JvmStatic
    fun toDigitOrNull(c: Char): Int? = c.digitToIntOrNull()

    /** The icon of a user level. */
    @JvmStatic
    @DrawableRes
    fun levelIcon(level: Int): Int = level.toLevelIconRes()
}
