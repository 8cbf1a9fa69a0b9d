/*
 * Handles a tap on an image cell of the share-goods publish form, after hiding the keyboard. A
 * blank cell opens the photo picker, capped at the slots left out of 9. A filled cell opens a
 * preview of all chosen image paths.
 */
package app.community.ui

import android.view.View
import app.dialog.ChoosePhotoDialogFragment as ChoosePhotoDialog
import app.util2.PreviewHelper
import app.util3.ViewUtils
import com.norritix.zp.data.bean.ResourceBean
import com.norritix.zp.ui.community.PostGoodsFragment as PublishShareGoodsPostFragment

internal class ImageSelectHandler(private val fragment: PublishShareGoodsPostFragment) : (View, Int, ResourceBean) -> Unit {

    override fun invoke(view: View, position: Int, image: ResourceBean) {
        ViewUtils.hideKeyboard(fragment.mBinding!!.editContent)
        if (image.imagePath.isBlank()) {
            fragment.adapter.items.filter { !it.imagePath.isBlank() }
                .also { list ->
                    showChooseImageDialog(9 - list.size)
                }
        } else {
            val data = arrayListOf<String>()
            ArrayList(fragment.adapter.items.filter { !it.imagePath.isBlank() })
                .forEach { data.add(it.imagePath) }
            // A placeholder item in the list shifts the image index by one
            val newPosition = if (data.size == fragment.adapter.items.size) position else position - 1
            PreviewHelper.openPreview2(fragment.requireActivity(), data, newPosition)
        }
    }


    private fun showChooseImageDialog(maxSize: Int) {
        ChoosePhotoDialog.newInstance(false, maxSize, true)
            .show(fragment.childFragmentManager, "ChoosePhotoDialogFragment")
    }
}
