/*
 * A coroutine context element registered under the CoroutineExceptionHandler key whose handler
 * does nothing, so uncaught exceptions in coroutines carrying it are dropped.
 */
package imageload

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

internal class CoroutineErrorHandler(
    private val imageLoader: RealImageLoader,
) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // Uncaught exceptions are ignored.
    }
}
