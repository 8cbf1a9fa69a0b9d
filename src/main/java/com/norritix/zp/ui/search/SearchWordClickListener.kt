package com.norritix.zp.ui.search

/**
 * Turns a history chip click into a doSearch call for that word.
 */
class SearchWordClickListener(private val activity: SearchActivity) : (String) -> Unit {

    override fun invoke(word: String) {
        activity.doSearch(word)
    }
}
