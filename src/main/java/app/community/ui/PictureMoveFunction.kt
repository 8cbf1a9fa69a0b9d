package app.community.ui

internal class PictureMoveFunction(private val fragment: CreatePostFragment) : (Int, Int) -> Boolean {
    override fun invoke(p1: Int, p2: Int): Boolean {
        return with(fragment) {
            // Moves to or from a blank slot are refused, so that slot stays where it is.
            if (imageAdapter.items[p1].imagePath.isBlank() || imageAdapter.items[p2].imagePath.isBlank()) {
                false
            } else {
                // The item is moved in the list before the move is reported, so the adapter's data
                // matches the notification.
                imageAdapter.items.add(p2, imageAdapter.items.removeAt(p1))
                imageAdapter.notifyItemMoved(p1, p2)
                true
            }
        }
    }
}
