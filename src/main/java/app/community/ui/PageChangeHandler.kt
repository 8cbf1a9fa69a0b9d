/*
 * On each page change, launches PublishVisibilityCoroutine for the new position in the fragment's
 * lifecycleScope, so the work ends when that scope is cancelled.
 */
package app.community.ui

import androidx.lifecycle.lifecycleScope
import com.norritix.zp.ui.community.PostGoodsFragment
import kotlinx.coroutines.launch

class PageChangeHandler(private val host: PostGoodsFragment) : (Int) -> Unit {
    override fun invoke(position: Int) {
        host.lifecycleScope.launch { PublishVisibilityCoroutine(position, host).invoke() }
    }
}
