/*
 * Sets the visibility of atUser, recyclerView and releaseView from a mention count, then posts
 * updateImageItems on extraView so it runs after those changes.
 */
package app.community.ui

import android.view.View
import app.community.ui.CreatePostFragment as PublishPostFragment
import kotlinx.coroutines.delay

internal suspend fun resourceVisibilityJob(mentionCount: Int, fragment: PublishPostFragment) {
    if (mentionCount <= 0) {
        delay(32L)
        fragment.binding!!.atUser.visibility = View.VISIBLE
        fragment.binding!!.recyclerView.visibility = View.VISIBLE
        fragment.binding!!.releaseView.visibility = View.VISIBLE
    } else {
        fragment.binding!!.atUser.visibility = View.GONE
        fragment.binding!!.recyclerView.visibility = View.GONE
        fragment.binding!!.releaseView.visibility = View.GONE
        delay(32L)
        fragment.binding!!.atUser.visibility = View.VISIBLE
    }
    fragment.binding!!.extraView.post { fragment.updateImageItems() }
}
