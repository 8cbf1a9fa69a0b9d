/*
 * Starts a fresh load of the share-goods paging adapter each time it is invoked.
 */
package app.community.ui

import com.norritix.zp.ui.community.ShareGoodsListActivity

class GoodsRefreshAction(private val activity: ShareGoodsListActivity): () -> Unit {
    override fun invoke() {
        activity.adapter.refresh()
    }
}
