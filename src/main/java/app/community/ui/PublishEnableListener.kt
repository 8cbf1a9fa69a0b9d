/*
 * Enables the atUser view while the count is at most 979; a count of 980 disables it.
 */
package app.community.ui

import app.community.ui.CreatePostFragment as PublishPostFragment

class PublishEnableListener(
    private val fragment: PublishPostFragment
) : (Int) -> Unit {

    override fun invoke(count: Int) {
        fragment.binding!!.atUser.isEnabled = (count <= 979)
    }

}
