package app.global

import android.content.Context
import app.context.AppContextHolder

/** The application context, for code that has no context of its own. */
object AppGlobals {
    val applicationContext: Context get() = AppContextHolder.applicationContext
}
