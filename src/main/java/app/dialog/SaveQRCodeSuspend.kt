/*
 * Renders contentLayout into a JPEG under the app's daily_sign_in files directory with a random
 * UUID name, returning the path or an empty string when saving fails.
 */
package app.dialog

import androidx.constraintlayout.widget.ConstraintLayout
import app.util2.ImageUtils
import java.util.UUID

internal suspend fun ShareDailySignInDialogFragment.saveQRCodeSuspend(): String {
    val externalFilesDir = requireContext().getExternalFilesDir("daily_sign_in")
    val fileName = "image-${UUID.randomUUID()}"
    val path = "$externalFilesDir/$fileName.jpeg"
    val success = ImageUtils.saveViewAsImage(binding!!.contentLayout as ConstraintLayout, path)
    return if (success) path else ""
}
