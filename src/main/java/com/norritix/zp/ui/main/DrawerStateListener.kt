/*
 * Keeps the book drawer's lock mode in step with whether it is open. As the drawer starts to open
 * from its locked-closed state, it finds the sub type shown in the home page's matching category
 * tab and marks it selected in the drawer. It reads MainActivity's pager adapter and binding, so
 * it is attached only after that binding exists.
 */
package com.norritix.zp.ui.main

import android.view.View
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import com.norritix.zp.data.model.GoodsType
import app.goods.ui.GoodsCategoryFragment
import app.goods.ui.HomeFragment

class DrawerStateListener(
    private val drawer: DrawerLayout,
    private val activity: MainActivity
) : DrawerLayout.DrawerListener {

    override fun onDrawerOpened(drawerView: View) {
        drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
    }

    override fun onDrawerClosed(drawerView: View) {
        // Locking closed stops edge swipes from opening the drawer, while openDrawer still works.
        // The settling check below relies on this state.
        drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
    }

    override fun onDrawerStateChanged(newState: Int) {
        // While the drawer closes, the mode is unlocked. So this branch runs only for a settle
        // that starts from the closed, locked state.
        if (drawer.getDrawerLockMode(GravityCompat.END) == DrawerLayout.LOCK_MODE_LOCKED_CLOSED
            && newState == DrawerLayout.STATE_SETTLING
        ) {
            val pagerAdapter = activity.pagerAdapter
            val homeFragment = pagerAdapter.getFragment(MainActivity.HOME_TAB)
            if (homeFragment is HomeFragment && homeFragment.isAdded) {

                // Mark the sub type currently shown in the home page's book tab as selected
                val pagerDataList = homeFragment.pagerAdapter
                val bookCategoryPagerList = pagerDataList.itemCount
                // Matches a type by its exact name literal. The loop stops at the first matching
                // tab whose fragment is an added GoodsCategoryFragment.
                val bookCategoryPagerAdapterHome = fun GoodsType.(): Boolean {
                    return this.name == "图书"
                }
                val predicate = bookCategoryPagerAdapterHome
                var subTypeId: String? = null
                var bookTabIndex = 0
                while (bookTabIndex < bookCategoryPagerList) {
                    // A missing type or fragment ends the search and leaves subTypeId null, which
                    // is passed on as is.
                    val goodsType = pagerDataList.getGoodsType(bookTabIndex) ?: break
                    if (predicate(goodsType)) {
                        val fragment = pagerDataList.getFragment(bookTabIndex) ?: break
                        if (fragment is GoodsCategoryFragment && fragment.isAdded) {

                            subTypeId = fragment.pagerAdapter.getGoodsType(
                                fragment._binding!!.viewPager.currentItem
                            )?.id
                            break
                        }
                    }
                    bookTabIndex++
                }
                activity.mBinding.bookDrawer.setSelected(subTypeId)
            }
        }
    }

    override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
    }
}
