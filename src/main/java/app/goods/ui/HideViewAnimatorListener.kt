/*
 * Links an animator to a suspended coroutine: when the animation ends, the layout is set to GONE
 * and the waiting continuation resumes.
 */
package app.goods.ui

import android.animation.Animator
import android.view.View
import android.widget.FrameLayout
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class HideViewAnimatorListener(
    layout: FrameLayout,
    private val continuation: Continuation<Unit>
) : Animator.AnimatorListener {

    private val view = layout

    override fun onAnimationStart(animation: Animator?) {
    }

    override fun onAnimationEnd(animation: Animator?) {
        view.visibility = View.GONE
        continuation.resume(Unit)
    }

    /**
     * Nothing is needed here, because an Android animator still calls onAnimationEnd after a
     * cancel, and that call resumes the continuation.
     */
    override fun onAnimationCancel(animation: Animator?) {
    }

    override fun onAnimationRepeat(animation: Animator?) {
    }

}
