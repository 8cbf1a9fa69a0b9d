package app.community.ui

import app.common.scopeOf
import com.norritix.zp.ui.community.PostGoodsFragment

class PageChangeHandler(private val host: PostGoodsFragment) : (Int) -> Unit {
    override fun invoke(position: Int) {
        // Each page change launches a PublishVisibilityCoroutine in the host's scope with the new
        // position.
        host.scopeOf().launch(PublishVisibilityCoroutine(position, host, null))
    }
}
