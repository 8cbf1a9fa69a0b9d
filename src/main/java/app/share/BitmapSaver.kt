/*
 * Turns a loaded bitmap into a temporary file under the app's external Images/tmp folder and
 * resumes a waiting coroutine with the bitmap and file path. The shared AtomicBoolean lets only
 * the first caller resume it, since a continuation can be resumed only once.
 */
package app.share

import android.graphics.Bitmap

import com.norritix.zp.utils.share.ShareUtils

import java.io.File
import java.io.FileOutputStream
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class BitmapSaver(
    private val resumed: AtomicBoolean,
    private val continuation: Continuation<Pair<Bitmap?, String?>>,
    private val shareUtils: ShareUtils
) : (Bitmap?) -> Unit {
    override fun invoke(bitmap: Bitmap?) {
        // A null bitmap resumes with (null, null) and writes nothing.
        if (bitmap == null) {
            if (!resumed.getAndSet(true)) {
                continuation.resume(Pair(null, null))
            }
        } else {
            // The result is null when external storage is unavailable, or when temp file creation
            // throws, for example because mkdirs failed; the bitmap then comes back without a
            // path.
            val path = shareUtils.application.getExternalFilesDir("Images")?.let {
                val fileName = "image-${UUID.randomUUID()}"
                val directory = File(it.path + File.separator + "tmp")
                if (!directory.exists() && !directory.isDirectory) {
                    directory.mkdirs()
                }
                runCatching { File.createTempFile(fileName, ".jpg", directory) }.getOrNull()
            }

            if (path != null) {
                // A failed write hands back no path
                val written = runCatching {
                    FileOutputStream(path).use { out ->
                        bitmap.compress(Bitmap.CompressFormat.PNG, 80, out)
                    }
                }.getOrDefault(false)
                if (!resumed.getAndSet(true)) {
                    continuation.resume(Pair(bitmap, if (written) path.path else null))
                }
            } else if (!resumed.getAndSet(true)) {
                continuation.resume(Pair(bitmap, null))
            }
        }
    }

}
