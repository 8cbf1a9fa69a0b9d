package imageload

import android.content.Context
import coil.Coil
import coil.ImageLoader

/** The app's shared Coil image loader (set by NorriTixApplication). */
object ImageLoaders {
    @JvmStatic
    fun get(context: Context): ImageLoader = Coil.imageLoader(context)

    @JvmStatic
    fun imageLoader(context: Context): ImageLoader = Coil.imageLoader(context)
}
