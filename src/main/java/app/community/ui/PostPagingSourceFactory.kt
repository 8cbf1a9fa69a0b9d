/*
 * Holds the query parameters for a post list and builds a new PostPagingSource from them on every
 * call, because Paging needs a fresh source after each invalidation; onRefresh is passed through
 * unchanged.
 */
package app.community.ui

import app.paging2.PostPagingSource
import com.norritix.zp.ui.community.PostViewModel

class PostPagingSourceFactory(
    private val viewModel: PostViewModel,
    private val sourceType: Int?,
    private val searchKey: String?,
    private val filter: String?,
    private val sortKey: String?,
    private val groupId: Int?,
    private val onRefresh: () -> Unit
) : () -> PostPagingSource {
    override fun invoke(): PostPagingSource = PostPagingSource(
        viewModel.dataRepository,
        sourceType,
        searchKey,
        filter,
        sortKey,
        groupId,
        onRefresh
    )
}
