package app.goodsstate

/**
 * Lambda that passes the fragment's host activity to `j_2.B`.
 */
internal class ActivityRecreator(private val fragment: GoodsStateListFragment) : () -> Unit {
    override fun invoke() {
        // requireActivity throws IllegalStateException if the fragment is no longer attached when
        // this runs.
        androidx.appcompat.widget.j_2.B(fragment.requireActivity())
    }
}
