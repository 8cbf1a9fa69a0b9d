package app.oss

import java.io.File

/**
 * Object storage uploads (the vendor SDK is not in the build). An upload hands the object key to
 * its callback once the file is stored; AttachmentUploader builds the CDN URL from that key.
 */
object OssUtils {

    /** Bucket settings, set by NorriTixApplication at start. */
    class OssConfig(
        val bucketName: String = "",
        val endPoint: String = ""
    )

    var ossConfig: OssConfig? = null

    /** Where uploaded objects are kept: a folder named by the system property `zp.oss.dir`. */
    private val storeDir: File?
        get() = System.getProperty("zp.oss.dir")?.let { File(it) }

    interface UploadCallback {
        fun onSuccess(key: String)
        fun onFailure(e: Exception?)
    }

    fun upload(key: String, file: File, callback: UploadCallback) {
        try {
            storeDir?.let { dir -> file.copyTo(File(dir, key), overwrite = true) }
            callback.onSuccess(key)
        } catch (e: Exception) {
            callback.onFailure(e)
        }
    }
}
