/*
 * Hides the publish form's image list and submit button when mode is positive. Otherwise it shows
 * them after a 32 ms delay, and in both cases it then checks the resource placeholder.
 */
package app.community.ui

import android.view.View
import com.norritix.zp.ui.community.PostGoodsFragment as PublishShareGoodsPostFragment
import kotlinx.coroutines.delay

internal class PublishVisibilityCoroutine(private val mode: Int, private val fragment: PublishShareGoodsPostFragment) {

    suspend fun invoke() {
        if (mode > 0) {
            fragment.mBinding!!.recyclerView.visibility = View.GONE
            fragment.mBinding!!.submit.visibility = View.GONE
        } else {
            delay(32)
            fragment.mBinding!!.recyclerView.visibility = View.VISIBLE
            fragment.mBinding!!.submit.visibility = View.VISIBLE
        }
        // Posting to the container defers the placeholder check to a later pass of the UI thread.
        fragment.mBinding!!.container.post { fragment.ensureResourcePlaceholder() }
    }
}
