package app.goodsstate

/**
 * Lambda that opens the notification settings for the fragment's host activity.
 */
internal class ActivityRecreator(private val fragment: GoodsStateListFragment) : () -> Unit {
    override fun invoke() {
        // requireActivity throws IllegalStateException if the fragment is no longer attached when
        // this runs.
        openNotificationSettings(fragment.requireActivity())
    }
}
