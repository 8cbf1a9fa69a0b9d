/*
 * Reacts to a tap on an image slot in the post editor. It hides the keyboard first. A blank slot
 * opens the photo picker, and a filled slot opens a preview of every filled image.
 */
package app.community.ui

import android.view.View
import app.dialog.ChoosePhotoDialogFragment
import app.util2.PreviewHelper
import app.util3.hideKeyboard
import com.norritix.zp.data.bean.ResourceBean

internal class PhotoPickClickHandler(private val fragment: CreatePostFragment) :
    (View, Int, ResourceBean) -> Unit {

    override fun invoke(p1: View, p2: Int, p3: ResourceBean) {
        with(fragment) {
            this.binding!!.editText.hideKeyboard()
            if (p3.imagePath.isBlank()) {
                val item = imageAdapter.items
                val listOf = item.filter { !it.imagePath.isBlank() }
                // The picker allows nine minus the filled slots, so with 3 images filled it allows
                // 6 more.
                val maxCount = 9 - listOf.size
                val dialog = ChoosePhotoDialogFragment.newInstance(
                    false,
                    maxCount,
                    true
                )
                dialog.show(childFragmentManager, "ChoosePhotoDialogFragment")
            } else {
                val item = imageAdapter.items
                val images = item.filter { !it.imagePath.isBlank() }
                val imagePath = images.map { it.imagePath }
                // A blank slot makes the filtered list shorter than the adapter's list, so the
                // position is lowered by one; tapped position 2 becomes preview index 1.
                val index = if (imagePath.size != imageAdapter.items.size) {
                    p2 - 1
                } else {
                    p2
                }
                PreviewHelper.openPreview2(requireActivity(), imagePath, index)
            }
        }
    }
}
