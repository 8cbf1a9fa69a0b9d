package text

/**
 * String checks for Java and Kotlin callers; a null string counts as empty and blank.
 */
object StringUtils {

    @JvmStatic
    fun isEmpty(s: CharSequence?): Boolean = s.isNullOrEmpty()

    @JvmStatic
    fun isNotEmpty(s: CharSequence?): Boolean = !s.isNullOrEmpty()

    @JvmStatic
    fun isBlank(s: CharSequence?): Boolean = s.isNullOrBlank()

    @JvmStatic
    fun startsWith(s: String?, prefix: String, ignoreCase: Boolean): Boolean =
        s?.startsWith(prefix, ignoreCase) ?: false

    /** Whether the two strings are equal (two nulls are). */
    @JvmStatic
    fun matches(s: String?, other: String?, ignoreCase: Boolean): Boolean =
        s.equals(other, ignoreCase)

    /** A like or comment count for display: as it is below 10000, else in tens of thousands ("1.2w"). */
    @JvmStatic
    fun formatCount(count: Int): String {
        if (count < 10000) return count.toString()
        val tenThousands = count / 1000 / 10.0
        val text = if (tenThousands % 1.0 == 0.0) tenThousands.toInt().toString() else tenThousands.toString()
        return text + "w"
    }
}
