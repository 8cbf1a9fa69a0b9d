/*
 * Uploads a local file to object storage under a date- and UUID-based key and returns the
 * resulting public URL, or null. The work runs on the IO dispatcher. The file's lower-cased
 * extension picks the top-level folder. The callback-based OssUtils.upload is bridged into a
 * suspend call with suspendCoroutine. A shared AtomicBoolean makes sure the continuation is
 * resumed at most once, whether by the callback or by the local catch block.
 */
package app.util2

import android.util.Log
import app.oss.OssUtils
import app.oss.ResumeOnceCallback
import app.util3.TextSpanUtils
import app.datastore.DataStoreExt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.util.Calendar
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class AttachmentUploader {
    val tag = "UploadAttachmentManager"
    val imageDir = "img/"
    val gifDir = "gif/"
    val videoDir = "video/"
    val mediaDir = "media/"
    val imageExtensions = arrayOf("png", "jpg", "jpeg", "bmp")
    val gifExtensions = arrayOf("gif")
    val videoExtensions = arrayOf("mp4")
    /**
     * Returns null straight away for a missing file, so no upload is attempted.
     */
    suspend fun uploadAttachment(file: File): String? = withContext(Dispatchers.IO) {
            Log.d(tag, "path:${file.absolutePath} exists:${file.exists()}")
            if (!file.exists()) {
                return@withContext null
            }
            val today = Calendar.getInstance()
            // Builds year/month/day/uuid/ from the current local date; the month is shifted by one
            // because Calendar.MONTH counts from zero. The random UUID keeps two uploads made in
            // the same millisecond from sharing a key.
            val path = "${today.get(Calendar.YEAR)}/" +
                "${DataStoreExt.formatDatePart(today.get(Calendar.MONTH) + 1)}/" +
                "${DataStoreExt.formatDatePart(today.get(Calendar.DAY_OF_MONTH))}/" +
                "${UUID.randomUUID()}/"
            val fileName = file.name
            var suffix = fileName.lowercase()
            try {
                // Passes the index just after the last dot; for a name with no dot, lastIndexOf
                // gives -1, so index 0 is passed.
                suffix = TextSpanUtils.substring(suffix.lastIndexOf(".") + 1, null, suffix)
            } catch (e: Exception) {
                // the whole lower-cased name is kept as suffix
            }
            val timeStamp = System.currentTimeMillis().toString()
            // Only the exact lower-cased suffix picks the folder. For example, photo.JPG with
            // suffix jpg becomes img/<date>/<uuid>/<millis>.jpg, and anything not listed falls
            // back to media/.
            val key = when {
                (suffix in imageExtensions) -> {
                    imageDir + path + timeStamp + '.' + suffix
                }
                (suffix in gifExtensions) -> {
                    gifDir + path + timeStamp + '.' + suffix
                }
                (suffix in videoExtensions) -> {
                    videoDir + path + timeStamp + '.' + suffix
                }
                else -> {
                    mediaDir + path + timeStamp + '.' + suffix
                }
            }
            // Suspends until ResumeOnceCallback or the catch below resumes with a string or null;
            // if neither does, the caller stays suspended.
            var url = suspendCoroutine<String?> { continuation ->
                // guards against resuming the continuation twice
                val resumed = AtomicBoolean(false)
                try {
                    val callback = ResumeOnceCallback(resumed, continuation)
                    CoroutineScope(Dispatchers.IO).launch {
                        OssUtils.upload(key, file, callback)
                    }
                } catch (e: Exception) {
                    Log.e("OssUtils", "e1:$e")
                    if (!resumed.getAndSet(true)) {
                        continuation.resume(null)
                    }
                }
            }
            // Any non-null result is replaced by the fixed CDN prefix plus the key, so the
            // returned URL is built from the key, not from what the callback returned.
            if (url != null) {
                url = "https://cdn.app.example/" + key
            }
            Log.e("UploadAttachmentManager", "url:$url")
            url
        }
}
