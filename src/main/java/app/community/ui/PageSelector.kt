/*
 * Shows the given page in the host's ViewPager. The host's binding must be non-null when this is
 * called.
 */
package app.community.ui

class PageSelector(private val host: CommunityPostTabFragment) : (Int) -> Unit {

    override fun invoke(position: Int) {
        host.binding!!.viewPager.setCurrentItem(position)
    }
}
