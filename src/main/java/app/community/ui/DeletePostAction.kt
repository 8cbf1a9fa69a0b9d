/*
 * A no-argument callback that runs DeletePostCoroutine for the fixed postId in the post view
 * model's scope and returns at once.
 */
package app.community.ui

import androidx.lifecycle.viewModelScope
import com.norritix.zp.ui.community.PostDetailActivity
import kotlinx.coroutines.launch

class DeletePostAction(private val activity: PostDetailActivity, private val postId: String) : () -> Unit {

    override fun invoke() {
        val viewModel = activity.postViewModel
        viewModel.viewModelScope.launch {
            DeletePostCoroutine(viewModel, postId)()
        }
    }
}
