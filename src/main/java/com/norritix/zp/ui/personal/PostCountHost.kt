package com.norritix.zp.ui.personal

import ui.binding.HomeHeaderBinding

/**
 * A page whose tabs count posts (the personal page): a post list lowers postCount when one of its
 * posts is deleted and re-titles the tabs.
 */
interface PostCountHost {
    var ingCount: Int
    var postCount: Int
    var successCount: Int

    /** The tab titles with their counts, as the post list last set them. */
    val titleAdapter: TabTitles
    val mBinding: HomeHeaderBinding

    class TabTitles {
        val items = mutableListOf<String>()

        fun setItems(titles: List<String>) {
            items.clear()
            items.addAll(titles)
        }
    }
}
