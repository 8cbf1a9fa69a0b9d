/*
 * Each call builds a new HotPostPagingSource from the view model's repository and passes the given
 * callback to it.
 */
package app.community.ui

import app.paging2.HotPostPagingSource
import com.norritix.zp.ui.community.PostViewModel

internal class PostDetailFactory(private val model: PostViewModel, private val callback: () -> Unit)
    : () -> HotPostPagingSource {
    override fun invoke(): HotPostPagingSource {
        return HotPostPagingSource(model.dataRepository, callback)
    }
}
