/*
 * Switches the home fragment's view pager to the given page.
 */
package app.goods.ui

class AddressWheelSelectionListener(private val holder: HomeFragment) : Function1<Int, Unit> {
    override fun invoke(index: Int) {
        holder.binding!!.viewPager.currentItem = index
    }
}
