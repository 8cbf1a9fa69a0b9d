package app.main

/**
 * A host activity whose bottom bar shows the home tab's icon; HomeFragment's app bar listener
 * (ScrollOffsetListener) swaps the icon when the bar collapses or expands.
 */
interface HomeTabIconHost {
    fun setHomeTabIcon(iconRes: Int)
}
