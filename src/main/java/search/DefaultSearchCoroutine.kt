/*
 * Runs the repository's default search and reports exactly one outcome through postSearch. A
 * success with data is posted as the result, and every other case is posted as an error Event.
 */
package search

import com.norritix.zp.data.model.DefaultSearchResultData
import com.norritix.zp.ui.search.SearchViewModel
import event.Event
import result.Result2

/**
 * 默认搜索，并把结果或错误发送出去
 * page is sent as the page size of each section (DefaultSearchParam.pageSize); 3 unless given.
 */
suspend fun SearchViewModel.defaultSearch(keyword: String, page: Int = 3) {
    when (val result = goodsRepository.defaultSearch(keyword, page)) {
        is Result2.Success -> {
            val data: DefaultSearchResultData? = result.data.data
            // A success whose inner data is null is reported with a fixed network-error message
            // rather than as an empty result.
            if (data != null) {
                postSearch(Event(data))
            } else {
                postSearch(error = Event("网络开小差了~"))
            }
        }
        is Result2.Error -> {
            postSearch(error = Event(result.errorMessage))
        }
    }
}
