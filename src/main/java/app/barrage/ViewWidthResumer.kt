/*
 * Runnable that resumes the waiting coroutine with the view's width, read when it runs after being
 * posted and not when it is constructed.
 */
package app.barrage

import android.view.View
import com.norritix.zp.view.barrage.GoodsBarrageView
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class ViewWidthResumer(
    private val continuation: CancellableContinuation<Int>,
    view: GoodsBarrageView
) : Runnable {

    private val view: View = view

    override fun run() {
        continuation.resume(view.width)
    }
}
