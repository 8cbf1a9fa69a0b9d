package com.norritix.zp.ui.community

import app.dialog.ChoosePhotoDialogFragment

/** Opens the photo chooser of the goods-share post. */
internal object PictureHelper {

    /**
     * Up to 9 images in all: the chooser allows as many as are still free. The picked images come
     * back to the fragment as ResourceBeans (request code 2).
     */
    fun launchPicker(fragment: PostGoodsFragment) {
        val chosen = fragment.adapter.items.count { it.imagePath.isNotBlank() }
        ChoosePhotoDialogFragment.newInstance(false, 9 - chosen, true)
            .show(fragment.childFragmentManager, "ChoosePhotoDialogFragment")
    }
}
