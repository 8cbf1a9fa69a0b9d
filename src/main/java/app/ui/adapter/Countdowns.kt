package app.ui.adapter

import app.time.formatCountdown

/** Milliseconds left as "HH:mm:ss" (whole seconds, rounded down); null once no time is left. */
fun Long.formatCountdown(): String? = if (this <= 0) null else formatCountdown((this / 1000).toInt())
