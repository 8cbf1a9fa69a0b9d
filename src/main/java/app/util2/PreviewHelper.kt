/*
 * Opens the picture selector's full-screen preview for a list of image paths, with Glide loading,
 * and exposes the accepted image suffix list. Each path is wrapped in a LocalMedia and the start
 * index is checked before the preview launches. previewImage is a one-image shortcut over
 * openPreview2.
 */
package app.util2

import android.app.Activity
import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnExternalPreviewEventListener

object PreviewHelper {
    @JvmStatic
    @get:JvmName("imageSuffixList")
    val imageSuffixes by lazy {
        listOf("jpg", "jpeg", "png", "bmp", "webp", "gif", "tiff")
    }

    /** The image file suffixes the pickers accept. */
    @JvmStatic
    fun getImageSuffixes(): List<String> = imageSuffixes

    @JvmStatic
    fun openPreview2(
        activity: Activity,
        imagePaths: List<String?>,
        position: Int,
    ) {
        if (imagePaths.isEmpty()) return
        // An out-of-range position falls back to the first image; for example, position 5 with
        // three paths opens at index 0.
        val pos = if (position in imagePaths.indices) position else 0
        val medias = imagePaths.map { path -> LocalMedia().apply { setPath(path) } }
        PictureSelector.create(activity)
            .openPreview()
            .setImageEngine(GlideImageEngine.getInstance())
            .isHidePreviewDownload(true)
            .setExternalPreviewEventListener(object : OnExternalPreviewEventListener {
                override fun onPreviewDelete(position: Int) {}
                override fun onLongPressDownload(context: Context, media: LocalMedia): Boolean = false
            })
            .startActivityPreview(pos, false, ArrayList(medias))
    }

    @JvmStatic
    fun previewImage(activity: FragmentActivity, url: String?) {
        // A null url is still passed on as a single entry, so the list is never empty here.
        openPreview2(activity, listOf(url), 0)
    }
}
