package app.time

import java.util.Locale
import text.TimeFormats

/** A time as list rows show it: how long ago, or the date (TimeFormats.relative). */
fun Long.toTimeText(): String = TimeFormats.relative(this)

/** A length of time in seconds as "HH:mm:ss". */
fun formatCountdown(seconds: Int): String =
    String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60)
