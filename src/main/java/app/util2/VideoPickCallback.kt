/*
 * Reduces a video picker result to one existing file path and its duration for the callback.
 * Cancellation, a null result or no existing file gives two nulls.
 */
package app.util2

import java.io.File
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener

class VideoPickCallback(
    private val callback: (String?, Long?) -> Unit
) :
    OnResultCallbackListener<LocalMedia> {

    override fun onCancel() {
        callback(null, null)
    }

    override fun onResult(result: ArrayList<LocalMedia>?) {
        if (result == null) {
            callback(null, null)
            return
        }

        val tmpPaths = ArrayList<String>(result.size)
        var fileDuration: Long = 0L

        // The duration kept is the last item's, while the path passed on is the first existing
        // file. With one selected item, both come from that item.
        result.forEach {
            fileDuration = it.duration
            tmpPaths.add(it.realPath)
        }

        val filtered = tmpPaths.filter { File(it).exists() }
        if (filtered.isNotEmpty()) {
            callback(filtered.first(), fileDuration)
        } else {
            callback(null, null)
        }
    }

}
