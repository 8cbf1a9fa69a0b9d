/*
 * Tells the image adapter that all of its data changed.
 */
package app.community.ui

internal class PictureMoveEndAction(private val fragment: CreatePostFragment) : () -> Unit {
    override fun invoke() = with(fragment) {
        imageAdapter.notifyDataSetChanged()
    }
}
