/*
 * A single method through which an implementer receives an Intent to handle.
 */
package app.paging

import android.content.Intent

interface IntentConsumer {
    fun handleIntent(intent: Intent)
}
