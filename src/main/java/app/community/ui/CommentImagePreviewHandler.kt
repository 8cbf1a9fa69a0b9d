/*
 * Passes a comment's first image URL to PreviewHelper.previewImage; a comment with no image list,
 * an empty list or a null first URL is ignored.
 */
package app.community.ui

import app.util2.PreviewHelper
import com.norritix.zp.data.model.Comment
import com.norritix.zp.ui.community.PostDetailActivity

class CommentImagePreviewHandler(private val activity: PostDetailActivity) : (Comment) -> Unit {
    override fun invoke(comment: Comment) {
        val imageUrl = comment.imageList?.firstOrNull()?.fileUrl
        if (imageUrl != null) {
            PreviewHelper.previewImage(activity, imageUrl)
        }
    }
}
