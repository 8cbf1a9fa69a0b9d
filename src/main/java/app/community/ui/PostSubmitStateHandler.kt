/*
 * Applies each post-submission state to the create post screen. It shows loading when asked. An
 * unhandled success closes the activity with RESULT_OK, and an unhandled error shows its message.
 */
package app.community.ui

import android.app.Activity
import app.ext.showToast as showError
import app.util2.ToastUtils
import com.norritix.zp.R

internal class PostSubmitStateHandler(private val fragment: CreatePostFragment) : (PostUiState?) -> Unit {

    override fun invoke(state: PostUiState?) {
        // A null state is ignored entirely.
        if (state == null) return
        if (state.showProgress) fragment.showLoading()
        val createPostSuccess = state.createPostSuccess
        if (createPostSuccess?.handled == false && createPostSuccess.getContent() != null) {
            fragment.dismissLoading()
            ToastUtils.showToastRes(R.string.publish_success)
            fragment.activity?.let {
                it.setResult(Activity.RESULT_OK)
                it.finish()
            }
        }
        val createPostError = state.createPostError
        // An error whose content is null leaves the loading indicator showing.
        if (createPostError?.handled == false) {
            val message = createPostError.getContent()
            if (message != null) {
                fragment.dismissLoading()
                showError(fragment, message)
            }
        }
    }
}
