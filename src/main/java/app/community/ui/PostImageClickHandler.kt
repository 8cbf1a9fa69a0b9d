/*
 * Opens a preview of all the post's image URLs at the tapped position, so the index must follow
 * the order of the images list.
 */
package app.community.ui

import android.view.View
import app.util2.PreviewHelper
import com.norritix.zp.data.model.Image
import com.norritix.zp.ui.community.PostDetailActivity

internal class PostImageClickHandler(
    private val activity: PostDetailActivity,
    private val images: List<Image>,
) : (View, Int, Image) -> Unit {

    override fun invoke(p1: View, p2: Int, p3: Image) {
        PreviewHelper.openPreview2(
            activity,
            images.map(Image::fileUrl),
            p2,
        )
    }
}
