/*
 * Resolves a square size from the display metrics: both sides take the larger screen dimension,
 * e.g. 1080×2340 gives 2340×2340.
 */
package size

import android.content.Context
import android.util.DisplayMetrics

import kotlin.math.max

data class ContextSizeResolver(val context: Context) : SizeResolver {
    override suspend fun resolve(): Size {
        val dm: DisplayMetrics = context.resources.displayMetrics
        val size = Dimension.Pixels(max(dm.widthPixels, dm.heightPixels))
        return Size(width = size, height = size)
    }
}
