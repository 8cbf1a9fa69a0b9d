/*
 * Publishes a comment with optional images: any image whose fileUrl is not a web URL is treated as
 * a local file and uploaded, or resolved from viewModel.likeCache, which maps a local path to its
 * uploaded URL. Once all images have remote URLs, addComment is called and its outcome is posted
 * through viewModel.postUiState. A failed upload posts an error and returns before the comment is
 * sent.
 */
package app.comment

import android.util.Patterns
import com.norritix.zp.data.model.Image
import com.norritix.zp.dialog.comment.CommentViewModel
import event.Event
import java.io.File
import result.Result

class CommentPublishCoroutine(
    private val viewModel: CommentViewModel,
    private val images: List<Image>,
    private val position: Int,
    private val content: String,
    private val parentId: String
) {

    suspend operator fun invoke() {
        // State is cleared before any upload or request runs.
        viewModel.clearState()
        for (image in images) {
            if (!Patterns.WEB_URL.matcher(image.fileUrl).matches()) {
                // 未上传过的图片
                var fileUrl = viewModel.likeCache[image.fileUrl]
                if (fileUrl == null) {
                    // Any exception from the upload becomes null, so both a thrown failure and a
                    // null return reach the same error branch.
                    fileUrl = try {
                        viewModel.uploadAttachmentManager.uploadAttachment(File(image.fileUrl))
                    } catch (e: Exception) {
                        null
                    }
                    if (fileUrl != null) {
                        viewModel.likeCache[image.fileUrl] = fileUrl
                    } else {
                        viewModel.postUiState(doCommentError = Event("图片上传失败"))
                        // Images handled before the failure keep their rewritten URLs and cache
                        // entries, so a later call skips them.
                        return
                    }
                }
                // This changes the caller's Image in place, so the list sent below carries the
                // remote URLs.
                image.fileUrl = fileUrl
            }
        }
        // An empty list is sent as null rather than as an empty list.
        val images = if (images.isEmpty()) null else images
        when (val result = viewModel.zpRepository.addComment(position, content, parentId, images)) {
            is Result.Success -> {
                val comment = result.data.data
                // A success with null data is reported as an error, and the third element of the
                // success Triple is always null here.
                if (comment != null) {
                    viewModel.postUiState(
                        doCommentSuccess = Event(Triple(position, comment, null))
                    )
                } else {
                    viewModel.postUiState(doCommentError = Event("请求错误"))
                }
            }
            is Result.Error -> {
                viewModel.postUiState(doCommentError = Event(result.errorMessage))
            }
        }
    }

}
