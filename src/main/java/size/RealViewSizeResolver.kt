/*
 * Resolves a view's size. It returns at once when currentSize yields one; otherwise it suspends
 * and registers a PreDrawListener that resumes the coroutine with the first size a pre-draw pass
 * produces.
 */
package size

import android.view.View


import kotlinx.coroutines.suspendCancellableCoroutine

data class RealViewSizeResolver<T : View>(
    override val view: T,
    override val subtractPadding: Boolean,
) : ViewSizeResolver<T> {

    override suspend fun resolve(): Size {
        // Fast path: the size is already available.
        currentSize()?.let { return it }

        // Slow path: wait for a pre-draw pass that yields a size.
        return suspendCancellableCoroutine { continuation ->
            val viewTreeObserver = view.viewTreeObserver
            // The listener gets the observer captured here, so that the observer it removes itself
            // from is the same one it was added to.
            val preDrawListener = PreDrawListener(
                resolver = this,
                viewTreeObserver = viewTreeObserver,
                continuation = continuation
            )
            viewTreeObserver.addOnPreDrawListener(preDrawListener)

            // On cancellation the listener is removed, so it does not stay on the view tree. The
            // alive check matches the one the listener makes when it removes itself.
            continuation.invokeOnCancellation {
                if (viewTreeObserver.isAlive) {
                    viewTreeObserver.removeOnPreDrawListener(preDrawListener)
                } else {
                    view.viewTreeObserver.removeOnPreDrawListener(preDrawListener)
                }
            }
        }
    }
}
