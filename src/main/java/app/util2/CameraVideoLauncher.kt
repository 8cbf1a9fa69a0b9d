/*
 * Handles a permission result. When it is granted, it opens the camera in video mode with
 * recording limited to between one second and recordMaxSeconds, and the outcome goes through
 * VideoRecordCallback to the callback. When it is denied, it only shows the no-camera toast.
 */
package app.util2

import androidx.fragment.app.FragmentActivity
import com.norritix.zp.R
import app.ext.showToast
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType

class CameraVideoLauncher(
    private val activity: FragmentActivity,
    private val recordMaxSeconds: Int,
    private val callback: RetryAction
) : (Boolean) -> Unit {
    override fun invoke(granted: Boolean) {
        if (granted) {
            val localMediaExts = PreviewHelper.getImageSuffixes()
            PictureSelector.create(activity).openCamera(SelectMimeType.ofVideo())
                .setRecordVideoMaxSecond(recordMaxSeconds)
                .setRecordVideoMinSecond(1)
                .forResult(VideoRecordCallback(callback))
        } else {
            showToast(R.string.no_camera, activity)
        }
    }
}
