package app.util2

import android.content.Context

/**
 * Asks the device's advertising id (OAID) service for the OAID. The vendor MSA SDK is not in the
 * build, so no id comes back: the listener is not called and the OAID stays blank.
 */
class MsaUtil(val context: Context) {
    fun requestOaid(listener: (String?) -> Unit) {
    }
}
