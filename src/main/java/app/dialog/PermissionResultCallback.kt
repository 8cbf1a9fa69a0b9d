/*
 * Handles the storage permission answer: a grant starts the fragment's gallery-save coroutine, and
 * a refusal shows a toast explaining that storage permission is missing.
 */
package app.dialog

import app.ext.toastRes
import device.DeviceUtils
import com.norritix.zp.R

internal class PermissionResultCallback(private val  fragment: ShareDailySignInDialogFragment) : (Boolean) -> Unit {
    override fun invoke(isGranted: Boolean) {
        if (isGranted) DeviceUtils.lifecycleScope(fragment).launchWhenCreated { fragment.saveQRCodeToGalleryCoroutine() }
        else fragment.toastRes(R.string.no_storage_permission)
    }
}
