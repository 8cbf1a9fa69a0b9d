/*
 * Saves contentLayout as a JPEG in the app's pictures directory, then inserts that file into the
 * gallery, showing a toast for success or for whichever step failed.
 */
package app.dialog

import android.os.Environment
import androidx.constraintlayout.widget.ConstraintLayout
import app.ext.showToast
import app.util2.ImageUtils
import app.util2.PicToAlbumInserter
import java.io.File
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ShareDailySignInDialogFragment.saveQRCodeToGalleryCoroutine() {
    val context = requireContext()
    val fileName = "image-${UUID.randomUUID()}"
    val destPath = (context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)?.path ?: "") + File.separator + fileName + ".jpeg"
    // createNewFile returns false if the file already exists, which also stops the save here.
    val createFileSuccess = File(destPath).createNewFile()
    if (!createFileSuccess) {
        showToast("保存失败")
        return
    }
    val saveViewAsImageSuccess = withContext(Dispatchers.IO) { ImageUtils.saveViewAsImage(binding!!.contentLayout as ConstraintLayout, destPath) }
    if (!saveViewAsImageSuccess) {
        showToast("保存失败")
        return
    }
    // A null URI from the inserter counts as failure.
    val uri = withContext(Dispatchers.IO, PicToAlbumInserter(requireContext(), File(destPath)))
    if (uri != null) {
        showToast("保存成功")
    } else {
        showToast("保存失败")
    }
}
