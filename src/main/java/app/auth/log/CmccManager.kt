package app.auth.log

import android.util.Log

/** The operator-login SDK's log: a tag and the message's parts, written at debug or warning level. */
object CmccManager {
    @JvmStatic
    fun log(tag: String, vararg parts: Any?) {
        Log.d(tag, parts.joinToString(" "))
    }

    @JvmStatic
    fun logWarning(tag: String, vararg parts: Any?) {
        Log.w(tag, parts.joinToString(" "))
    }
}
