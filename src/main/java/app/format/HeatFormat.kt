package app.format

/** A heat count as the goods cards show it: 999, then 1.2k, 12.3k, then 1.2m. */
fun Int.toHeat(): String = when {
    this < 1000 -> toString()
    this < 1_000_000 -> String.format(java.util.Locale.US, "%.1fk", this / 1000f)
    else -> String.format(java.util.Locale.US, "%.1fm", this / 1_000_000f)
}
