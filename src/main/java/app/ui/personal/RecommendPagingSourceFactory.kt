/*
 * Each invoke builds a new RelationUserPagingSource from the view model's zpRepository and the
 * fixed page size and keyword.
 */
package app.ui.personal

import app.paging2.RelationUserPagingSource
import com.norritix.zp.ui.personal.FriendViewModel

class RecommendPagingSourceFactory(
    private val viewModel: FriendViewModel,
    private val pageSize: Int,
    private val keyword: String,
) : () -> RelationUserPagingSource {
    override fun invoke(): RelationUserPagingSource {
        val dependencies = viewModel.zpRepository
        return RelationUserPagingSource(dependencies, pageSize, keyword)
    }
}
