/*
 * Handles a tap on an item in the publish screen's media list. It first hides the description
 * field's keyboard, then opens the video page for a video item or an image preview for a picture.
 */
package app.goods.ui

import android.view.View
import android.widget.EditText
import com.didi.drouter.router.Request
import com.norritix.zp.data.bean.ResourceBean
import app.util2.PreviewHelper
import app.util3.hideKeyboard

class ImagePreviewClickHandler(private val owner: PublishGoodsFragment) :
    (View, Int, ResourceBean) -> Unit {

    override fun invoke(view: View, position: Int, resource: ResourceBean) {
        val binding = owner.binding!!
        val descEditText: EditText = binding.descEditText
        descEditText.hideKeyboard()
        if (resource.isVideo) {
            Request.build("norritix://app/app/video_detail")
                .putExtra("video_path", resource.videoPath)
                .putExtra("video_thumb", resource.imagePath)
                .start(null, null)
        } else {
            val newPosition: Int
            val currentList = owner.adapter.items
            // Picture paths only, in list order, so the preview indices count pictures alone.
            val pictureList = currentList.filter { !it.isVideo }.map { it.imagePath }
            // Videos are left out of the preview list, so the position moves back by one
            if (pictureList.size != currentList.size) {
                // For example, items [video, pic, pic] tapped at position 2 open the preview at
                // index 1.
                newPosition = position - 1
            } else {
                newPosition = position
            }
            PreviewHelper.openPreview2(
                owner.requireActivity(),
                pictureList,
                newPosition
            )
        }
    }

}
