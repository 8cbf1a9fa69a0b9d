/*
 * Paging factory: each invoke builds a new SearchUserPagingSource for the fixed query, using the
 * view model's zpRepository.
 */
package search

import app.paging2.SearchUserPagingSource
import com.norritix.zp.ui.search.SearchViewModel

/**
 * 根据搜索关键词创建搜索用户的请求 Factory
 */
class CreateSearchRequestLambda(
    private val viewModel: SearchViewModel,
    private val query: String
) : Function0<SearchUserPagingSource> {

    override fun invoke(): SearchUserPagingSource {
        return SearchUserPagingSource(viewModel.zpRepository, query)
    }
}
