/*
 * Deletes a post through the repository API and reports through updateState. It sends true first,
 * then false with Event(Unit) in the eighth argument on success, or false with the error message
 * in the ninth argument on failure.
 */
package app.community.ui

import app.zp.datasource.deletePost
import com.norritix.zp.ui.community.PostViewModel
import event.Event
import result.Result2
import zp.network.NetworkUtils

class DeletePostCoroutine(
    private val viewModel: PostViewModel,
    private val postId: String
) {

    suspend operator fun invoke() {
        viewModel.updateState(true)
        val repository = viewModel.dataRepository
        val result = NetworkUtils.commonApiCall { deletePost(postId, repository.api) }
        when (result) {
            is Result2.Success -> {
                viewModel.updateState(false, null, null, null, null, null, null, Event(Unit))
            }
            is Result2.Error -> {
                viewModel.updateState(false, null, null, null, null, null, null, null, Event(result.errorMessage))
            }
        }
    }
}
