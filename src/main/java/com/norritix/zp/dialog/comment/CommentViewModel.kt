package com.norritix.zp.dialog.comment

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.comment.CommentPublishCoroutine
import app.comment.LoadCommentListCoroutine
import app.repository.CommentRepository
import app.util2.AttachmentUploader
import app.zp.datasource.deleteComment
import com.norritix.zp.data.bean.ResourceBean
import com.norritix.zp.data.model.Comment
import com.norritix.zp.data.model.CommentListData
import com.norritix.zp.data.model.DoLikeData
import com.norritix.zp.data.model.Image
import kotlinx.coroutines.launch
import result.Result as Result2
import event.Event
import app.network.getResponse

class CommentViewModel(
    val zpRepository: CommentRepository,
    val uploadAttachmentManager: AttachmentUploader
) : ViewModel() {

    val uiState = MutableLiveData<CommentUiModel>()

    var draftContent: String? = null
    var resource: ResourceBean? = null
    var resourceId: String? = null
    var replyTarget: Comment? = null

    var pageNumber = 1
    var cursor: String = ""
    val pageSize: Int = 10

    val likeCache = HashMap<String, String>()

    val currentPage = MutableLiveData<Int>()

    /**
     * Runs first in every action so observers see progress shown and no leftover result or error
     * events from the previous call.
     */
    fun clearState() {
        postUiState(
            showProgress = true,
            commentListSuccess = null,
            commentListError = null,
            doCommentSuccess = null,
            doCommentError = null,
            deleteCommentSuccess = null,
            deleteCommentError = null,
            doLikeSuccess = null,
            doLikeError = null
        )
    }

    /**
     * Every call replaces the whole model. Omitted fields fall back to null and showProgress to
     * false, so posting one result also hides progress and drops all other events.
     */
    fun postUiState(
        showProgress: Boolean = false,
        commentListSuccess: Event<Pair<CommentListData, Boolean>>? = null,
        commentListError: Event<Boolean>? = null,
        doCommentSuccess: Event<Triple<Int, Comment, Comment?>?>? = null,
        doCommentError: Event<String>? = null,
        deleteCommentSuccess: Event<Comment?>? = null,
        deleteCommentError: Event<String>? = null,
        doLikeSuccess: Event<Pair<Comment, DoLikeData>>? = null,
        doLikeError: Event<String>? = null
    ) {
        // This is a direct assignment, so it has to run on the main thread. viewModelScope
        // launches on the main dispatcher.
        uiState.value = CommentUiModel(
            showProgress, commentListSuccess, commentListError,
            doCommentSuccess, doCommentError, deleteCommentSuccess, deleteCommentError,
            doLikeSuccess, doLikeError
        )
    }

    data class CommentUiModel(
        val showProgress: Boolean,
        val commentListSuccess: Event<Pair<CommentListData, Boolean>>?,
        val commentListError: Event<Boolean>?,
        val doCommentSuccess: Event<Triple<Int, Comment, Comment?>?>?,
        val doCommentError: Event<String>?,
        val deleteCommentSuccess: Event<Comment?>?,
        val deleteCommentError: Event<String>?,
        val doLikeSuccess: Event<Pair<Comment, DoLikeData>>?,
        val doLikeError: Event<String>?,
    )

    // 删除评论
    fun deleteComment(comment: Comment) {
        viewModelScope.launch {
            clearState()
            val commentId = comment.commentId
            val serviceBundle = zpRepository.api
            // The success event carries the comment that was passed in, not data from the
            // response.
            when (val result = getResponse { deleteComment(commentId, serviceBundle) }) {
                is Result2.Success -> postUiState(deleteCommentSuccess = Event(comment))
                is Result2.Error -> postUiState(deleteCommentError = Event(result.errorMessage))
            }
        }
    }

    // 回复评论
    fun doComment(comment: Comment, content: String) {
        viewModelScope.launch {
            clearState()
            val commentId = comment.commentId
            when (val result = zpRepository.addComment(1, commentId, content, null)) {
                is Result2.Success -> {
                    val commentBean = result.data.data
                    if (commentBean != null) {
                        // The Triple carries the created comment second and the comment being
                        // replied to third.
                        postUiState(doCommentSuccess = Event(Triple(1, commentBean, comment)))
                    } else {
                        // A success result with no comment in it is still reported as an error.
                        postUiState(doCommentError = Event("请求错误"))
                    }
                }
                is Result2.Error -> postUiState(doCommentError = Event(result.errorMessage))
            }
        }
    }

    // 发布评论
    fun publishComment(content: String, attachments: List<Image>) {
        // pageNumber and cursor are passed as values at launch time.
        viewModelScope.launch { CommentPublishCoroutine(this@CommentViewModel, attachments, pageNumber, cursor, content)() }
    }

    fun ensureCurrentPage() {
        // Keeps any page already set and falls back to 1. postValue is asynchronous, so reading
        // currentPage.value right after may still return the old value.
        currentPage.postValue(currentPage.value ?: 1)
    }


    fun setCurrentPage(currentPage: Int) {
        this.currentPage.postValue(currentPage)
    }


    fun loadComments() {
        val resId = resourceId
        viewModelScope.launch { LoadCommentListCoroutine(this@CommentViewModel, resId)() }
    }

    /** The next page of replies: the load goes on after the last one loaded (resourceId). */
    fun loadMore() = loadComments()

    /**
     * The count of replies the dialog's title shows: the value setCurrentPage sets (the callers
     * give it the loaded count).
     */
    val count: MutableLiveData<Int> get() = currentPage

    /** The goods detail's comment count: its own, as ensureCurrentPage posts the replies' count
     * again after a comment (the detail sets its title from the list results itself). */
    val commentCount = MutableLiveData<Int>()

    /** The kind of object the comments belong to (2: goods), set by the goods detail: the type the
     * list and new comments are sent with (pageNumber). */
    var resourceType: Int
        get() = pageNumber
        set(value) { pageNumber = value }

    /** A reply was published: one more in the title's count. */
    fun increaseCommentCount() {
        count.value = (count.value ?: 0) + 1
    }

    /** Toggles the like of [comment]: un-likes a liked one, likes the others. */
    fun like(comment: Comment) = doLike(comment, if (comment.likeStatus == 1) 2 else 1)

    /** Likes (likeState 1) or unlikes a comment; the result arrives as doLikeSuccess or doLikeError. */
    fun doLike(comment: Comment, likeState: Int) {
        viewModelScope.launch { app.comment.LikeCommentCoroutine(this@CommentViewModel, comment, likeState)() }
    }

}
