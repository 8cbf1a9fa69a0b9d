/*
 * Suspends a coroutine until an animation ends. It resumes the stored continuation from
 * onAnimationEnd and ignores start, cancel and repeat.
 */
package app.goods.ui

import android.animation.Animator
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class AnimatorEndContinuationListener(
    private val continuation: Continuation<Unit>
) : Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator) = Unit
    override fun onAnimationEnd(animation: Animator) = continuation.resume(Unit)
    override fun onAnimationCancel(animation: Animator) = Unit
    override fun onAnimationRepeat(animation: Animator) = Unit
}
