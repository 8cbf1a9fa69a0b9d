package common

import android.content.Context
import app.context.AppContextHolder

/** The application context (set by NorriTixApplication at start). */
val applicationContext: Context
    get() = AppContextHolder.applicationContext
