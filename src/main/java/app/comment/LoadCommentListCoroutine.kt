/*
 * Loads one page of comments using paging values read from the view model and the cursor passed to
 * the constructor. It stores the id of the page's last comment in viewModel.resourceId. Each
 * outcome is posted with a flag that tells whether that cursor argument was null.
 */
package app.comment

import com.norritix.zp.dialog.comment.CommentViewModel
import event.Event
import app.zp.datasource.getCommentList
import zp.network.commonApiCall
import result.Result2 as Result

class LoadCommentListCoroutine(
    private val viewModel: CommentViewModel, private val cursor: String?
) {

    suspend operator fun invoke() {
        val pageNumber = viewModel.pageNumber
        // viewModel.cursor and the constructor's cursor are separate values and are passed to
        // getCommentList as separate arguments.
        val lastCursor = viewModel.cursor
        val pageSize = viewModel.pageSize
        val api = viewModel.zpRepository.api
        val result = commonApiCall {
            api.getCommentList(pageNumber, lastCursor, pageSize, cursor)
        }
        when (result) {
            is Result.Success -> {
                val data = result.data.data
                if (data != null) {
                    // On an empty list lastIndex is -1, so getOrNull returns null and resourceId
                    // is reset to null.
                    val lastComment = data.list.getOrNull(data.list.lastIndex)
                    viewModel.resourceId = lastComment?.commentId
                    viewModel.postUiState(commentListSuccess = Event(data to (cursor == null)))
                } else {
                    // Null data is reported the same way as a failed call.
                    viewModel.postUiState(commentListError = Event(cursor == null))
                }
            }
            is Result.Error -> {
                viewModel.postUiState(commentListError = Event(cursor == null))
            }
        }
    }
}
