/*
 * Builds a cache key from a File's path, optionally followed by its modification time, so an
 * edited file gets a new key.
 */
package app.cache.key

import request.ImageFetchContext
import java.io.File

class FileCacheKey(private val useModified: Boolean) : CacheKey {
    override fun getKey(data: Any, fetchContext: ImageFetchContext): String {
        val file = data as File
        var path: String = file.path
        if (useModified) {
            path += ":" + file.lastModified()
        }
        return path
    }
}
