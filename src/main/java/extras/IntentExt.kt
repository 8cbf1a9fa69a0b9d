package extras

import android.content.Intent

/** The long extra [key]; [defaultValue] (0) when it is absent. */
fun Intent.longExtra(key: String, defaultValue: Long = 0L): Long = getLongExtra(key, defaultValue)

/** The int extra [key]; [defaultValue] when it is absent. */
fun Intent.getIntExtraOrDefault(key: String, defaultValue: Int): Int = getIntExtra(key, defaultValue)
