/*
 * Builds a cache key from a Uri's string form; android.resource URIs also get the current
 * night-mode bits appended, so day and night variants of one resource are cached apart.
 */
package app.cache.key

import android.content.ContentResolver
import android.content.res.Configuration
import android.net.Uri
import request.ImageFetchContext

class UriCacheKey : CacheKey {
    override fun getKey(data: Any, fetchContext: ImageFetchContext): String {
        val uri: Uri = data as Uri
        return if (uri.scheme == ContentResolver.SCHEME_ANDROID_RESOURCE) {
            val resourceId = uri.toString()
            val uiModeNight =
                fetchContext.context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
            "$resourceId-$uiModeNight"
        } else {
            uri.toString()
        }
    }

}
