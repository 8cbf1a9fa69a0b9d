/*
 * Delegates to the fragment's updateImageItems each time it is invoked.
 */
package app.community.ui

internal class PictureListUpdateAction(private val fragment: CreatePostFragment) : () -> Unit {
    override fun invoke() {
        fragment.updateImageItems()
    }
}
