/*
 * Returns 0 for a blank image slot at the position, else 15.
 */
package app.community.ui

internal class PictureDragFlagsProvider(private val fragment: CreatePostFragment) : (Int) -> Int {
    override fun invoke(p1: Int): Int {
        return if (fragment.imageAdapter.items[p1].imagePath.isBlank()) 0 else 15
    }
}
