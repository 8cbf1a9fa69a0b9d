/*
 * Bridges an Animator to a suspended coroutine: the waiting caller is resumed with Unit when the
 * animation ends, and every other callback is ignored.
 */
package app.barrage

import android.animation.Animator
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class AnimatorEndResumer(private val continuation: CancellableContinuation<Unit>) :
    Animator.AnimatorListener {

    override fun onAnimationRepeat(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {
        continuation.resume(Unit)
    }

    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationStart(animation: Animator) {}
}
