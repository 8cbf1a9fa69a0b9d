package common

import android.content.Context
import app.context.AppContextHolder

/** The application context, set first thing in NorriTixApplication.onCreate. */
object AppHelper {
    lateinit var context: Context
}

/**
 * Readies the shared toast of app.util2.ToastUtils, which takes its context from
 * AppContextHolder: the holder gets this context if nothing set it yet.
 */
fun initToast(context: Context) {
    if (!AppContextHolder.isInitialized()) AppContextHolder.applicationContext = context
}
