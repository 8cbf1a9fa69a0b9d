/*
 * Handles a permission result. When it is granted, it opens the gallery for images, loaded with
 * Glide, and the selection goes through ImagePickCallback to the callback. When it is denied, it
 * shows the no-permission toast.
 */
package app.util2

import androidx.fragment.app.FragmentActivity
import com.norritix.zp.R
import app.ext.showToast
import com.luck.picture.lib.basic.PictureSelectionModel
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType

class ImagePickLauncher(
    private val activity: FragmentActivity,
    private val maxSelectNum: Int,
    private val cropEnabled: Boolean,
    private val gifEnabled: Boolean,
    private val directReturnSingle: Boolean,
    private val callback: ImageResultLambda
) : (Boolean) -> Unit {

    override fun invoke(granted: Boolean) {
        if (granted) {
            val selectTypes = PreviewHelper.getImageSuffixes()
            val model: PictureSelectionModel = PictureSelector.create(activity).openGallery(SelectMimeType.ofImage())
                .setImageEngine(GlideImageEngine.getInstance())
            // 1 单选，2 多选
            model.setSelectionMode(if (maxSelectNum == 1) 1 else 2)
                .isDirectReturnSingle(directReturnSingle)
                .setMaxSelectNum(maxSelectNum)
                .isGif(gifEnabled)
                .isOriginalSkipCompress(false)
                .setCropEngine(if (cropEnabled) ImageCropper() else null)
                .isPreviewImage(true)
                .isDisplayCamera(false)
                .isPageStrategy(true)
                .forResult(ImagePickCallback(callback))
        } else {
            showToast(R.string.no_permission, activity)
        }
    }
}
