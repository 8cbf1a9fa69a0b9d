/*
 * Helpers for the app's files. One builds a path under the app's external Download folder, one
 * checks a file's MD5 against an expected hex string, and one moves a downloaded picture into the
 * shared image collection. The three are independent of each other. The album insert runs on the
 * IO dispatcher, so it must be called from a coroutine.
 */
package app.util2

import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import app.context.AppContextHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.math.BigInteger
import java.net.URLConnection
import java.security.MessageDigest

/**
 * 文档管理工具
 */
object FileUtils {

    /**
     * App 外部存储私有目录下的下载路径
     * @param fileName 文件名称
     * @return 返回 /Android/data/包名/files/Download/fileName 下载文件路径
     */
    fun getDownloadFilePath(fileName: String): String {
        val downloadPath = AppContextHolder.getAppContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
        return "$downloadPath/$fileName"
    }

    /**
     * 检查文件 md5 是否一致
     * @param file 文件
     * @param md5 对应的 md5 值
     * @return 是否一致
     */
    fun isMd5Match(file: File, md5: String): Boolean {
        if (file.exists()) {
            var fileMd5: String? = ""
            try {
                // A path that exists but is not a regular file, such as a directory, gets null
                // below, so the method returns false.
                if (file.isFile) {
                    val buffer = ByteArray(1024)
                    val digest = MessageDigest.getInstance("MD5")
                    val fis = FileInputStream(file)

                    // 分块读取文件并更新摘要
                    while (true) {
                        // Reads at most 1024 bytes per pass and feeds only the bytes actually read
                        // to the digest, so a short final chunk is hashed correctly.
                        val length = fis.read(buffer, 0, 1024)
                        if (length == -1) {
                            break // 文件读取完毕
                        }
                        digest.update(buffer, 0, length)
                    }
                    fis.close()

                    // 获取MD5摘要的字节数组
                    val digestBytes = digest.digest()
                    // 将字节数组转换为BigInteger
                    val bigInt = BigInteger(1, digestBytes)
                    // 将BigInteger转换为十六进制字符串
                    fileMd5 = bigInt.toString(16)
                    // BigInteger drops leading zeros. For example, a digest whose first byte is
                    // 0x0F prints as 31 hex digits, and padding restores the leading 0 so the
                    // length is always 32.
                    fileMd5 = fileMd5.padStart(32, '0')
                } else {
                    fileMd5 = null
                }
            } catch (e: Exception) {
            }
            // The comparison is case-sensitive and toString(16) yields lowercase hex, so md5 must
            // be lowercase to match.
            if (fileMd5 != null && fileMd5.equals(md5, false)) {
                return true
            }
        }
        return false
    }

    /** 将图片文件插入到相册（MediaStore.Images），返回新生成的 Uri */
    suspend fun insertPic2Album(context: Context, downloadPicFile: File): Uri? = withContext(Dispatchers.IO) {
        val fileName = downloadPicFile.name
        val mimeType = try {
            // The type is guessed from the file name's extension; an unknown extension gives null,
            // and that null is stored as the MIME type.
            URLConnection.getFileNameMap().getContentTypeFor(downloadPicFile.name)
        } catch (e: Exception) {
            e.printStackTrace(); null
        }
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, fileName)
            put(MediaStore.Images.Media.MIME_TYPE, mimeType)
            // 保存到 Pictures 下的应用目录
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) { // Android 11+
                put(
                    MediaStore.MediaColumns.RELATIVE_PATH,
                    "${Environment.DIRECTORY_PICTURES}/PhotoBox/"
                )
            } else { // 兼容旧版本
                // Older versions need an absolute DATA path, so the PhotoBox folder is created
                // first so the path points at a real directory.
                val publicPath =
                    "${Environment.getExternalStorageDirectory().absolutePath}/${Environment.DIRECTORY_PICTURES}/PhotoBox/"
                val publicDir = File(publicPath)
                if (!publicDir.exists()) publicDir.mkdirs()
                put(MediaStore.MediaColumns.DATA, "$publicPath$fileName")
            }
        }

        val resolver = context.contentResolver
        val collection: Uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        } else {
            MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL)
        }
        // If the provider rejects the insert, the method returns null and leaves the source file
        // untouched.
        val itemUri = resolver.insert(collection, values) ?: return@withContext null
        // 将源图片内容复制到 MediaStore Uri
        val copied = runCatching {
            // A copy error, or no stream for the entry, makes copied false.
            BufferedInputStream(FileInputStream(downloadPicFile)).use { input ->
                resolver.openOutputStream(itemUri)!!.use { output ->
                    val buffer = ByteArray(4 * 1024)
                    var read: Int
                    // Each pass stores the byte count in read and stops when the stream reports -1
                    // at its end.
                    while (input.read(buffer).also { read = it } != -1) {
                        output.write(buffer, 0, read)
                    }
                    output.flush()
                }
            }
        }.isSuccess
        // A failed copy removes the unfinished entry and keeps the source; only a copied picture's
        // source is deleted and its Uri returned.
        if (!copied) {
            resolver.delete(itemUri, null, null)
            return@withContext null
        }
        // The result of delete is not checked, so the Uri is returned even if the source file
        // remains.
        downloadPicFile.delete()
        itemUri
    }

}
