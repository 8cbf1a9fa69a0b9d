/*
 * Pages search results for one key across four fragments, in this tab order: default, goods, posts
 * and users. The list is built lazily on first use and then reused, so getCount and getItem return
 * the same instances each time.
 */
package adapter2

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.norritix.zp.ui.community.PostListFragment
import search.DefaultSearchResultFragment
import search.GoodsSearchResultFragment
import search.UserSearchResultFragment

class SearchPagerAdapter(fm: FragmentManager, val searchKey: String) :
    FragmentPagerAdapter(fm) {

    private val fragments by lazy {
        val defaultBundle = Bundle()
        // Each result fragment gets the key in its arguments under "search_key", while the post
        // list receives it through newInstance.
        defaultBundle.putString("search_key", searchKey)
        val defaultFragment = DefaultSearchResultFragment()
        defaultFragment.arguments = defaultBundle

        val goodsBundle = Bundle()
        goodsBundle.putString("search_key", searchKey)
        val goodsFragment = GoodsSearchResultFragment()
        goodsFragment.arguments = goodsBundle

        val postFragment = PostListFragment.newInstance(3, searchKey)

        val userBundle = Bundle()
        userBundle.putString("search_key", searchKey)
        val userFragment = UserSearchResultFragment()
        userFragment.arguments = userBundle

        listOf<Fragment>(
            defaultFragment,
            goodsFragment,
            postFragment,
            userFragment
        )
    }

    override fun getCount(): Int {
        return fragments.size
    }

    override fun getItem(position: Int): Fragment {
        // A position outside 0..3 throws IndexOutOfBoundsException from the list lookup.
        return fragments[position]
    }
}
