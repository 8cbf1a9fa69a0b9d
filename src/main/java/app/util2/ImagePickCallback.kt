/*
 * Turns a picker result into an array of file paths for the callback. Cancellation or a null
 * result gives an empty array.
 */
package app.util2

import java.io.File
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener

class ImagePickCallback(
    private val callback: (Array<String>) -> Unit
) : OnResultCallbackListener<LocalMedia> {
    override fun onCancel() {
        callback(emptyArray())
    }

    override fun onResult(result: ArrayList<LocalMedia>?) {
        if (result == null) {
            callback(emptyArray())
            return
        }

        val tmpPaths = ArrayList<String>(result.size)
        result.forEach {
            val localMediaExts = PreviewHelper.getImageSuffixes()
            // Prefers the cropped path, then the compressed path, then the real path. The !!
            // throws if the flag is set but the chosen path is null.
            tmpPaths.add(
                if (it.isCut) it.cutPath!!
                else {
                    if (it.isCompressed) it.compressPath!!
                    else it.realPath!!
                }
            )
        }
        // Paths whose file no longer exists are dropped, so the array may be shorter than the
        // selection or empty.
        callback(tmpPaths.filter { File(it).exists() }.toTypedArray())
    }
}
