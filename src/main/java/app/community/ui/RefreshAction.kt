/*
 * A no-argument callback that makes the publish fragment ensure its resource placeholder is
 * present.
 */
package app.community.ui

import com.norritix.zp.ui.community.PostGoodsFragment as PublishShareGoodsPostFragment

internal class RefreshAction(private val fragment: PublishShareGoodsPostFragment) : () -> Unit {

    override fun invoke() {
        fragment.ensureResourcePlaceholder()
    }
}
