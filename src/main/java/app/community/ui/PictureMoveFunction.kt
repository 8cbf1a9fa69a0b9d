package app.community.ui

import java.util.Collections

internal class PictureMoveFunction(private val fragment: CreatePostFragment) : (Int, Int) -> Boolean {
    override fun invoke(p1: Int, p2: Int): Boolean {
        return with(fragment) {
            // Moves to or from a blank slot are refused, so that slot stays where it is.
            if (imageAdapter.items[p1].imagePath.isBlank() || imageAdapter.items[p2].imagePath.isBlank()) {
                false
            } else {
                // The list is swapped before the move is reported, so the adapter's data matches
                // the notification.
                Collections.swap(imageAdapter.items, p1, p2)
                imageAdapter.notifyItemMoved(p1, p2)
                true
            }
        }
    }
}
