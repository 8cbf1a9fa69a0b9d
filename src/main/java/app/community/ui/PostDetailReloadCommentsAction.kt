/*
 * Resets the content adapter to view type 0 and redraws it, then starts a fresh comment list load.
 */
package app.community.ui

import androidx.lifecycle.viewModelScope
import app.comment.LoadCommentListCoroutine
import com.norritix.zp.ui.community.PostDetailActivity
import kotlinx.coroutines.launch

internal class PostDetailReloadCommentsAction(private val activity: PostDetailActivity) : () -> Unit {

    override fun invoke() {
        val contentAdapter = activity.contentAdapter
        contentAdapter.viewType = 0
        contentAdapter.notifyDataSetChanged()
        val commentViewModel = activity.commentViewModel
        // Launched in viewModelScope, so the load is cancelled if the view model is cleared.
        commentViewModel.viewModelScope.launch { LoadCommentListCoroutine(commentViewModel, null)() }
    }
}
