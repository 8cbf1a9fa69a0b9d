/*
 * Counterpart of the hide listener: the layout becomes VISIBLE as soon as the animation starts,
 * and the waiting coroutine resumes when it ends.
 */
package app.goods.ui

import android.animation.Animator
import android.view.View
import android.widget.FrameLayout
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class ShowViewAnimatorListener(
    layout: FrameLayout,
    private val continuation: Continuation<Unit>
) : Animator.AnimatorListener {

    private val view = layout

    override fun onAnimationStart(animation: Animator?) {
        // The view is made visible at the start rather than the end, so the animation itself can
        // be seen.
        view.visibility = View.VISIBLE
    }

    override fun onAnimationEnd(animation: Animator?) {
        continuation.resume(Unit)
    }

    override fun onAnimationCancel(animation: Animator?) {
    }

    override fun onAnimationRepeat(animation: Animator?) {
    }

}
