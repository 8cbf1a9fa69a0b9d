package com.norritix.zp.ui.personal

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.ui.personal.getRecommendUserSuspendLambda
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.norritix.zp.data.model.RelationUser
import com.norritix.zp.data.model.RelationUserList
import com.norritix.zp.data.model.UserRelationsData
import dagger.hilt.android.lifecycle.HiltViewModel
import event.Event
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.paging.PagingDataWrapper
import app.paging2.RelationUserPagingSource
import kotlinx.coroutines.flow.Flow
import app.repository.CommentRepository
import app.ui.personal.FriendUiModel
import app.ui.personal.RecommendPagingSourceFactory
import app.ui.personal.SameUserIdChecker
import app.ui.personal.UserIdMatcher

@HiltViewModel
class FriendViewModel @Inject constructor(
    val zpRepository: CommentRepository,
) : ViewModel() {

    /**
     * Set by createPagingData and replaced on each call; it stays null before the first call.
     */
    var pagingWrapper: PagingDataWrapper<RelationUser, String>? = null

    val uiState = MutableLiveData<FriendUiModel>()

    /** The same states, under the name the post detail observes for its author's follow button. */
    val relationLiveData: MutableLiveData<FriendUiModel> get() = uiState

    /** The same states, under the name the goods detail observes. */
    val focusResult: MutableLiveData<FriendUiModel> get() = uiState

    /** The follow state of the user last followed or unfollowed, as the goods detail keeps it
     * (RelationResultHandler's: relation 1 → 1 following, 3 → 2 mutual, others → 0). */
    val followStatus = MutableLiveData<Int>()

    /** [doFocus] under the names the goods detail calls it by. */
    fun changeFocus(userId: String, focusType: Int, focusState: Int?) = doFocus(userId, focusType, focusState)

    fun toggleFollow(userId: String, type: Int, focusState: Int?) = doFocus(userId, type, focusState)

    /** The repository the paging source factories read. */
    val repository: CommentRepository get() = zpRepository

    /** The users the current user follows (relation type 1, no target: the current user), 20 a page. */
    fun getFriendList(): Flow<PagingData<RelationUser>> =
        Pager(PagingConfig(20, 20)) { RelationUserPagingSource(zpRepository, 1, null) }
            .flow
            .cachedIn(viewModelScope)

    /**
     * Pages of 20 with a prefetch distance of 20; cachedIn keeps loaded pages in viewModelScope,
     * so new observers reuse them.
     */
    fun createPagingData(type: Int, userId: String): MutableLiveData<PagingData<RelationUser>> {
        return PagingDataWrapper(
            Pager(
                PagingConfig(20, 20),
                pagingSourceFactory = RecommendPagingSourceFactory(this, type, userId)
            ).flow
                .cachedIn(viewModelScope)
                .asLiveData(),
            SameUserIdChecker,
            UserIdMatcher
        ).also { pagingWrapper = it }.pagingData
    }

    fun doFocus(
        userId: String,
        type: Int,
        focusState: Int? = null,
        relationState: Int? = null
    ) {
        // Each stage sends a full model with at most one event set, as updateUiState requires;
        // success pairs the user id with the response so the screen knows which row to edit.
        viewModelScope.launch {
            zpRepository.doFocus(userId, type, focusState, relationState).stateMap(
                onSuccess = {
                    followStatus.value = when (it.relation) { 1 -> 1; 3 -> 2; else -> 0 }
                    updateUiState(
                        false,
                        doFocusSuccess = Event(userId to it),
                        doFocusError = null
                    )
                },
                onError = {
                    updateUiState(
                        false,
                        doFocusSuccess = null,
                        doFocusError = Event(it.message)
                    )
                },
                onStart = {
                    updateUiState(
                        true,
                        doFocusSuccess = null,
                        doFocusError = null
                    )
                }
            )
        }
    }

    /**
     * 该方法每次只会更新其中一个，就是参数中不为 null 的那个，这是因为 Event
     * 对象的 hasBeenHandled 属性只会在第一次调用 getContentIfNotHandled 方法
     * 的时候返回 false，之后的调用都会返回 true，所以当多个参数同时传递时，只有第
     * 一个被返参数会被正常返回，这样数据就会丢失，所以这里不要同时传递多个参数。
     */
    fun updateUiState(
        showProgress: Boolean = false,
        doFocusSuccess: Event<Pair<String, UserRelationsData>>? = null,
        doFocusError: Event<String>? = null,
        getRecommendUserSuccess: Event<RelationUserList>? = null,
        getRecommendUserError: Event<String>? = null
    ) {
        // Every call replaces the whole model, so any field not passed resets to null or false.
        val uiModel = FriendUiModel(
            showProgress = showProgress,
            doFocusSuccess = doFocusSuccess,
            doFocusError = doFocusError,
            checkFocusSuccess = null,
            checkFocusError = null,
            getRecommendUserSuccess = getRecommendUserSuccess,
            getRecommendUserError = getRecommendUserError
        )
        uiState.value = uiModel
    }

    /**
     * Detaches the wrapper's observer from its LiveData when this ViewModel is cleared.
     */
    /** Asks for the users to recommend (shown where a list has nothing yet). */
    fun getRecommendUser() {
        viewModelScope.launch { getRecommendUserSuspendLambda() }
    }

    override fun onCleared() {
        pagingWrapper?.let { wrapper ->
            wrapper.observer?.let { wrapper.pagingData.removeObserver(it) }
        }
    }
}
