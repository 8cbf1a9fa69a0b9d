package app.di

import android.content.Context
import android.os.StatFs
import java.io.File
import okhttp3.Cache
import okhttp3.OkHttpClient

/**
 * Creates a new [OkHttpClient] each time it is invoked, with an HTTP cache
 * in the "image_cache" directory inside the application cache dir.
 *
 * Cache size is 2% of the total size of that file system, clamped to the
 * range [10 MB, 250 MB], and 10 MB when the size cannot be read.
 *
 * @property context [Context] used to resolve the cache directory
 */
internal class OkHttpClientFactory(private val context: Context) : () -> OkHttpClient {
    override fun invoke(): OkHttpClient {
        val builder = OkHttpClient.Builder()
        val cacheDir = File(context.cacheDir, "image_cache").also { it.mkdirs() }
        // Example: a 64 GB file system gives about 1.28 GB, which is cut to 250 MB. A 200 MB one
        // gives 4 MB, which is raised to 10 MB.
        val cacheSize = try {
            val stat = StatFs(cacheDir.absolutePath)
            // The product is computed as a Double before the conversion, so multiplying the block
            // count by the block size cannot overflow a Long.
            val total = (stat.blockCountLong * 0.02 * stat.blockSizeLong).toLong()
            total.coerceIn(10 * 1024 * 1024L, 250 * 1024 * 1024L)
        } catch (_: Exception) {
            10 * 1024 * 1024L
        }
        builder.cache(Cache(cacheDir, cacheSize))
        return builder.build()
    }
}
