/*
 * Triggers another comment load through the activity's comment view model when invoked.
 */
package app.community.ui

import com.norritix.zp.ui.community.PostDetailActivity

internal class PostDetailRetryAction(private val activity: PostDetailActivity) : () -> Unit {

    override fun invoke() {
        activity.commentViewModel.loadComments()
    }
}
