/*
 * A no-argument callback that makes the publish form's adapter rebind every item.
 */
package app.community.ui

import com.norritix.zp.ui.community.PostGoodsFragment as PublishShareGoodsPostFragment

internal class MoveEndReference(private val fragment: PublishShareGoodsPostFragment) : () -> Unit {

    override fun invoke() {
        fragment.adapter.notifyDataSetChanged()
    }
}
