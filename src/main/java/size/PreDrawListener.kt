/*
 * Completes a waiting coroutine with a view's size on the first pre-draw pass in which the
 * resolver reports a size. The listener then unregisters itself, and until that happens it returns
 * true so drawing goes on.
 */
package size

import android.view.ViewTreeObserver


import kotlin.coroutines.resume

import kotlinx.coroutines.CancellableContinuation

class PreDrawListener(
    private val resolver: ViewSizeResolver<*>,
    private val viewTreeObserver: ViewTreeObserver,
    private val continuation: CancellableContinuation<Size>
) : ViewTreeObserver.OnPreDrawListener {

    private var resumed = false

    override fun onPreDraw(): Boolean {
        val size = resolver.currentSize()
        if (size != null) {
            val observer = viewTreeObserver
            // The captured observer may no longer be alive; in that case removal goes through the
            // view's current observer instead.
            if (observer.isAlive) {
                observer.removeOnPreDrawListener(this)
            } else {
                resolver.view.viewTreeObserver.removeOnPreDrawListener(this)
            }

            // The flag makes sure the continuation resumes only once, even if another pre-draw
            // arrives before the removal takes effect.
            if (!resumed) {
                resumed = true
                continuation.resume(size)
            }
        }
        return true
    }
}
