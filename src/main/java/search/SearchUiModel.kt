package search

import com.norritix.zp.data.model.DefaultSearchResultData
import event.Event

/**
 * Holds one default-search outcome as Events, with either field possibly null.
 */
data class SearchUiModel(
    val defaultSearchSuccess: Event<DefaultSearchResultData>?,
    val defaultSearchError: Event<String>?
)
