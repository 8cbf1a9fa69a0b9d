/*
 * Static helpers for the image cache. One resolves a fixed relative folder name under a given
 * directory. The other deletes a file or directory tree using the child-first walk.
 */
package filecache

import app.auth.task.AppConstants
import java.io.File

open class ImageCacheFiles : AppConstants() {
    companion object {
        @JvmStatic
        fun imageCacheDirectory(fileContext: File): File {
            val externalFilesDir = File("image_cache")
            // Finds the length of any root prefix in the child path (UNC share, leading separator
            // or drive colon); zero means the path is relative.
            var pathStartIndex: Int = externalFilesDir.path.indexOf(File.separatorChar)
            pathStartIndex = if (pathStartIndex == 0) {
                if (externalFilesDir.path.length > 1 && externalFilesDir.path[1] == File.separatorChar) {
                    pathStartIndex = externalFilesDir.path.indexOf(File.separatorChar, 2)
                    if (pathStartIndex >= 0) {
                        externalFilesDir.path.indexOf(File.separatorChar, pathStartIndex + 1)
                            .let { if (it >= 0) it + 1 else externalFilesDir.path.length }
                    } else {
                        1
                    }
                } else 1
            } else if (pathStartIndex > 0 && externalFilesDir.path[pathStartIndex - 1] == ':') {
                pathStartIndex + 1
            } else if (pathStartIndex == -1 && externalFilesDir.path.endsWith(':')) {
                externalFilesDir.path.length
            } else 0
            // A relative child is joined under fileContext, adding a separator only if needed:
            // both /data/files and /data/files/ give /data/files/image_cache.
            if (pathStartIndex <= 0) {
                val rootPath = fileContext.toString()
                return if (rootPath.isNotEmpty() && !rootPath.endsWith(File.separatorChar)) {
                    File(rootPath + File.separatorChar + externalFilesDir)
                } else File(rootPath + externalFilesDir) // simple concatenation
            }
            return externalFilesDir
        }

        /**
         * 递归删除
         * @param file 文件或文件夹
         */
        @JvmStatic
        fun deleteRecursively(file: File) {
            // 深度遍历 子文件夹-父文件夹
            var failed = false
            // Children arrive before their parent, so each directory is already empty when its
            // delete is tried; a failed delete does not stop the loop.
            for (child in FileTreeWalk(file)) {
                if (!child.delete() && child.exists()) { // 删除文件和文件夹
                    failed = true
                }
            }
        }
    }
}
