/*
 * Fills the fragment's adapter with paged data. A blank fragment.searchKeyword pages by the cached
 * account's user id; otherwise it pages search results for keyword, and each emitted page is
 * submitted under the fragment's view lifecycle.
 */
package app.dialog

import app.util3.hideKeyboard

class ChooseAtUserRequest(
    private val fragment: ChooseAtUserDialogFragment,
    private val keyword: String
) {

    fun request() {
        hideKeyboard(fragment.binding.searchEditText)
        // The branch depends on the fragment's own searchKeyword, not on the keyword passed in;
        // keyword is used only by the search branch.
        if (fragment.searchKeyword.isBlank()) {
            // With no cached account or a blank user id, nothing is observed or submitted.
            fragment.requestUtils.cachedAccount?.userId?.let {
                if (!it.isBlank()) {
                    fragment.friendViewModelDelegate.value.createPagingData(1, it).observe(fragment.viewLifecycleOwner) {
                        fragment.adapter.submitData(fragment.viewLifecycleOwner.lifecycle, it)
                    }
                }
            }
        } else {
            fragment.searchViewModelDelegate.value.searchPaged(keyword).observe(fragment.viewLifecycleOwner) {
                fragment.adapter.submitData(fragment.viewLifecycleOwner.lifecycle, it)
            }

        }
    }
}
