/*
 * Lets a coroutine wait for an Animator: its continuation resumes when the animation ends, while
 * start, cancel and repeat callbacks do nothing.
 */
package app.goods.ui

import android.animation.Animator
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class AnimatorEndResumer(private val continuation: Continuation<Unit>) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {}
    override fun onAnimationEnd(animation: Animator) {
        continuation.resume(Unit)
    }
    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationRepeat(animation: Animator) {}
}
