package text

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Date, time and countdown texts of the lists, detail pages and dialogs. Times are epoch
 * milliseconds in the device's time zone.
 */
object TimeFormats {

    private const val MINUTE = 60_000L
    private const val HOUR = 60 * MINUTE
    private const val DAY = 24 * HOUR

    /** The time in the given SimpleDateFormat pattern, e.g. "MM-dd" gives "03-18". */
    @JvmStatic
    fun format(time: Long, pattern: String): String =
        SimpleDateFormat(pattern, Locale.getDefault()).format(Date(time))

    /** Date and time to the minute, e.g. "2024-03-18 14:05". */
    @JvmStatic
    fun dateTime(time: Long): String = format(time, "yyyy-MM-dd HH:mm")

    /** Whether the time falls on today's calendar date. 0 (nothing stored) is never today. */
    @JvmStatic
    fun isToday(time: Long): Boolean {
        if (time <= 0L) return false
        val now = Calendar.getInstance()
        val then = Calendar.getInstance().apply { timeInMillis = time }
        return now.get(Calendar.YEAR) == then.get(Calendar.YEAR) &&
            now.get(Calendar.DAY_OF_YEAR) == then.get(Calendar.DAY_OF_YEAR)
    }

    /**
     * How long ago the time was, for list rows: "Just now" under a minute, minutes under an hour,
     * hours under a day, then the date ("MM-dd HH:mm" this year, "yyyy-MM-dd" before).
     */
    @JvmStatic
    fun relative(time: Long): String {
        val passed = System.currentTimeMillis() - time
        return when {
            passed < MINUTE -> "Just now"
            passed < HOUR -> "${passed / MINUTE} min ago"
            passed < DAY -> "${passed / HOUR} h ago"
            sameYear(time) -> format(time, "MM-dd HH:mm")
            else -> format(time, "yyyy-MM-dd")
        }
    }

    /**
     * The time of a message: "HH:mm" today, "Yesterday HH:mm", "MM-dd HH:mm" this year,
     * "yyyy-MM-dd HH:mm" before.
     */
    @JvmStatic
    fun messageTime(time: Long): String {
        val startOfToday = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }.timeInMillis
        return when {
            time >= startOfToday -> format(time, "HH:mm")
            time >= startOfToday - DAY -> "Yesterday " + format(time, "HH:mm")
            sameYear(time) -> format(time, "MM-dd HH:mm")
            else -> format(time, "yyyy-MM-dd HH:mm")
        }
    }

    /**
     * The time left until endTime, or null once it has passed (or for 0, no deadline).
     * Full form "2 d 3 h 5 min"; the compact form keeps only the largest unit ("2 d").
     * Less than a minute left shows "1 min".
     */
    @JvmStatic
    fun remaining(endTime: Long, compact: Boolean): String? {
        val left = endTime - System.currentTimeMillis()
        if (endTime <= 0L || left <= 0L) return null
        val days = left / DAY
        val hours = left % DAY / HOUR
        val minutes = maxOf(left % HOUR / MINUTE, if (left < HOUR) 1L else 0L)
        val parts = ArrayList<String>(3)
        if (days > 0) parts.add("$days d")
        if (hours > 0) parts.add("$hours h")
        if (minutes > 0 && days == 0L) parts.add("$minutes min")
        return if (compact) parts.first() else parts.joinToString(" ")
    }

    /** A running countdown "HH:mm:ss.S" (tenths, for 100 ms ticks), or null when nothing is left. */
    @JvmStatic
    fun countdown(millisUntilFinished: Long): String? {
        if (millisUntilFinished <= 0L) return null
        val hours = millisUntilFinished / HOUR
        val minutes = millisUntilFinished % HOUR / MINUTE
        val seconds = millisUntilFinished % MINUTE / 1000
        val tenths = millisUntilFinished % 1000 / 100
        return String.format(Locale.US, "%02d:%02d:%02d.%d", hours, minutes, seconds, tenths)
    }

    private fun sameYear(time: Long): Boolean =
        Calendar.getInstance().get(Calendar.YEAR) ==
            Calendar.getInstance().apply { timeInMillis = time }.get(Calendar.YEAR)
}
