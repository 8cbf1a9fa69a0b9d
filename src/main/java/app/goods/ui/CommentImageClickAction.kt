/*
 * Click callback taking a comment, which previews its first image in the fragment's activity.
 */
package app.goods.ui

import app.util2.PreviewHelper
import com.norritix.zp.data.model.Comment
import com.norritix.zp.ui.goods.GoodsDetailFragment2
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

/**
 * 作用：评论图片点击时，预览该评论的第一张图片
 */
class CommentImageClickAction(private val fragment: GoodsDetailFragment2) :
    Lambda<Unit>(1), Function1<Comment, Unit> {

    override fun invoke(comment: Comment) {
        // No-op when the image list is null or empty or the first image has no file url; later
        // images are never shown.
        comment.imageList?.firstOrNull()?.run {
            fileUrl?.let { imageUrl ->
                PreviewHelper.previewImage(fragment.requireActivity(), imageUrl)
            }
        }
    }
}
