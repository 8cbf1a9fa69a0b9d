/*
 * Reduces a camera recording result to the first existing file path plus a duration, or to two
 * nulls on cancellation, a null result or no existing file.
 */
package app.util2

import java.io.File
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener

class VideoRecordCallback(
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
        var recordDuration: Long = 0L

        // The duration comes from the last item and the path from the first existing file, so they
        // match only when the result holds a single item.
        result.forEach {
            recordDuration = it.duration
            tmpPaths.add(it.realPath)
        }

        val filtered = tmpPaths.filter { File(it).exists() }
        if (filtered.isNotEmpty()) {
            callback(filtered.first(), recordDuration)
        } else {
            callback(null, null)
        }

    }
}
