/*
 * Invoking this action calls gotoLogin on the post detail activity.
 */
package app.community.ui

import com.norritix.zp.ui.community.PostDetailActivity

class PostRefreshAction(private val activity: PostDetailActivity): () -> Unit {
    override fun invoke() {
        activity.gotoLogin()
    }
}
