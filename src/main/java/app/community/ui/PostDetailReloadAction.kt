/*
 * Asks the post detail activity's comment view model to load comments again.
 */
package app.community.ui

import com.norritix.zp.ui.community.PostDetailActivity

internal class PostDetailReloadAction(private val activity: PostDetailActivity) : () -> Unit {

    override fun invoke() {
        activity.commentViewModel.loadComments()
    }
}
