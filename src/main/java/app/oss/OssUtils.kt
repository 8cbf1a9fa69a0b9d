package app.oss

import com.obs.services.ObsClient
import java.io.File

/**
 * Object storage uploads through the OBS client. An upload hands the object key to its callback
 * once the file is stored; AttachmentUploader builds the CDN URL from that key.
 */
object OssUtils {

    /** Bucket settings, set by NorriTixApplication at start. */
    class OssConfig(
        val bucketName: String = "",
        val endPoint: String = ""
    )

    var ossConfig: OssConfig? = null

    interface UploadCallback {
        fun onSuccess(key: String)
        fun onFailure(e: Exception?)
    }

    fun upload(key: String, file: File, callback: UploadCallback) {
        try {
            val config = ossConfig ?: OssConfig()
            ObsClient("", "", config.endPoint).use { it.putObject(config.bucketName, key, file) }
            callback.onSuccess(key)
        } catch (e: Exception) {
            callback.onFailure(e)
        }
    }
}
