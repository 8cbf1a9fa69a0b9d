/*
 * Holds the search screen's state: a lazily opened search-record DAO, a LiveData of SearchUiModel
 * set through postSearch, and paged RelationUser results. Each searchPaged call builds a new
 * wrapped pager and detaches the previous wrapper's observer before storing the new one. onCleared
 * detaches the last stored wrapper.
 */
package com.norritix.zp.ui.search

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.paging.PagingDataWrapper
import app.repository.CommentRepository
import app.repository.GoodsRepository
import com.norritix.zp.data.database.ZpDatabase
import com.norritix.zp.data.model.DefaultSearchResultData
import com.norritix.zp.data.model.RelationUser
import dagger.hilt.android.lifecycle.HiltViewModel
import event.Event
import javax.inject.Inject
import search.CompareRelationUserIdsLambda
import search.CreateSearchRequestLambda
import search.MatchRelationUserLambda
import search.SearchUiModel

@HiltViewModel
class SearchViewModel @Inject constructor(
    private val zpDatabase: ZpDatabase,
    val zpRepository: CommentRepository,
    val goodsRepository: GoodsRepository
) : ViewModel() {

    /**
     * Lazy, so the database's DAO is only fetched on first use.
     */
    val searchRecordDao by lazy { zpDatabase.searchRecordDao }

    val searchKeyLiveData = MutableLiveData<SearchUiModel>()

    fun postSearch(
        defaultSearchSuccess: Event<DefaultSearchResultData>? = null,
        error: Event<String>? = null
    ) {
        // Uses the value setter, so postSearch must be called on the main thread; each argument
        // defaults to null.
        searchKeyLiveData.value = SearchUiModel(defaultSearchSuccess, error)
    }

    /**
     * Holds only the most recent wrapper from searchPaged; its observer field is read for
     * detaching.
     */
    var pager: PagingDataWrapper<RelationUser, String>? = null
    /**
     * Returns the new wrapper's LiveData; pages are 20 items with a prefetch distance of 20, start
     * from a null key and are cached in viewModelScope.
     */
    fun searchPaged(searchKey: String): MutableLiveData<PagingData<RelationUser>> {
        return PagingDataWrapper<RelationUser, String>(
            Pager(PagingConfig(20, 20), null, CreateSearchRequestLambda(this, searchKey))
                .flow.cachedIn(viewModelScope).asLiveData(),
            CompareRelationUserIdsLambda,
            MatchRelationUserLambda
        ).also {
            // Detaches the previous search's observer so only the newest result stream keeps an
            // observer.
            pager?.let { old -> old.observer?.let { old.pagingData.removeObserver(it) } }
            pager = it
        }.pagingData
    }

    /**
     * Only the most recent wrapper's observer is removed here; earlier ones were removed when replaced.
     */
    override fun onCleared() {
        pager?.let { pager ->
            pager.observer?.let { pager.pagingData.removeObserver(it) }
        }
    }
}
