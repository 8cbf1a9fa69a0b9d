/*
 * Turns a chosen video file into a ResourceBean. On the IO dispatcher it reads rotation, size and
 * duration, then writes a first-frame image and a short GIF preview. The bean is then posted to
 * the parent fragment or activity. The dialog's root is hidden and a loading indicator shown while
 * this runs. The dialog is dismissed only when every piece of metadata and both preview files are
 * present.
 */
package app.dialog

import android.content.Intent
import android.media.MediaMetadataRetriever
import android.widget.LinearLayout
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import listener.ActivityResultListener
import app.util2.VideoToGif
import com.norritix.zp.data.bean.ResourceBean
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

internal suspend fun ChooseVideoDialogFragment.resolveVideoCoroutine(
    videoDuration: Long,
    fragment: ChooseVideoDialogFragment,
    videoPath: String
) {
    var resolution = 0
    var videoFrameImage = ""
    var videoGifPath = ""
    // A zero duration is treated as unknown and is filled from the file's metadata further down.
    var duration = videoDuration

    showLoading()
    (binding!!.root as LinearLayout).isVisible = false
    withContext(Dispatchers.IO) {
        val mediaMetadataRetriever = MediaMetadataRetriever()
        try {
            mediaMetadataRetriever.setDataSource(videoPath)
            val rotation = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION)?.toFloat() ?: 0f
            var width = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)?.toInt() ?: 0
            var height = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)?.toInt() ?: 0
            // Width and height are swapped for 90 or 270 degree rotation so orientation reflects
            // how the video plays; for example, a 1920x1080 stream with rotation 90 becomes
            // 1080x1920 and yields 2.
            if (width != 0 && height != 0) {
                if (rotation == 90f || rotation == 270f) {
                    val a = width
                    width = height
                    height = a
                }
                // 1 = landscape, 2 = portrait
                resolution = if (width > height) 1 else 2
            }
            if (duration == 0L) {
                duration = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLong() ?: 0L
            }
            val externalFilesDir = fragment.requireContext().getExternalFilesDir("video_thumb")
            // Both outputs share one millisecond timestamp, so the PNG and GIF of a single call
            // are paired by name.
            val time = System.currentTimeMillis()
            val imagePath = "$externalFilesDir/$time.png"
            val gifPath = "$externalFilesDir/$time.gif"
            val success = coroutineScope(
                VideoToGif(
                    videoRotation = rotation,
                    outputWidth = 200,
                    duration = 2000L,
                    outputPath = gifPath,
                    videoPath = videoPath,
                    frameBitmapPath = imagePath
                )
            )
            if (success) {
                videoFrameImage = imagePath
                videoGifPath = gifPath
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            try {
                mediaMetadataRetriever.release()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
    hideLoading()
    (binding!!.root as LinearLayout).isVisible = true
    // If any check fails, nothing is delivered and the dialog stays open with its view restored.
    if (resolution != 0 && videoFrameImage.isNotEmpty() && videoGifPath.isNotEmpty() && duration != 0L) {
        val bean = ResourceBean(
            imagePath = videoFrameImage,
            orientation = resolution,
            isVideo = true,
            videoPath = videoPath,
            size = File(videoPath).length().toInt(),
            duration = duration,
            gifPath = videoGifPath
        )
        val data = Intent().apply {
            putExtra("resource_bean", bean)
        }
        (parentFragment ?: activity).let { it as? ActivityResultListener }?.onResult(3, data)
        fragment.lifecycleScope.launchWhenResumed { fragment.dismiss() }
    }
}
