/*
 * Handles a permission result. When it is granted, it opens the gallery for a single video and
 * filters out videos shorter than one second, longer than maxVideoSeconds or larger than
 * maxFileSize. The choice goes through VideoPickCallback to the callback. When it is denied, it
 * shows the no-permission toast.
 */
package app.util2

import androidx.fragment.app.FragmentActivity
import com.norritix.zp.R
import app.ext.showToast
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType

class VideoPickLauncher(
    private val activity: FragmentActivity,
    private val maxVideoSeconds: Int,
    private val maxFileSize: Long,
    private val callback: ShowAction
) : (Boolean) -> Unit {
    override fun invoke(granted: Boolean) {
        if (granted) {
            val localMediaExts = PreviewHelper.getImageSuffixes()
            PictureSelector.create(activity).openGallery(SelectMimeType.ofVideo())
                .setImageEngine(
                    GlideImageEngine.getInstance()
                ).setSelectionMode(1) // 单选
                .isDisplayCamera(false)
                .setFilterVideoMaxSecond(maxVideoSeconds)
                .setFilterVideoMinSecond(1)
                .setFilterMaxFileSize(maxFileSize)
                .isPageStrategy(true)
                .forResult(VideoPickCallback(callback))
        } else {
            showToast(R.string.no_permission, activity)
        }
    }
}
