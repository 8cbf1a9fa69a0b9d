/*
 * Runs resourceVisibilityJob for a mention count once the fragment is at least started, suspending
 * while it is not.
 */
package app.community.ui

import androidx.lifecycle.lifecycleScope
import app.community.ui.CreatePostFragment as PublishPostFragment

class PublishVisibilityHandler(
    private val fragment: PublishPostFragment
) : (Int) -> Unit {

    override fun invoke(mentionCount: Int) {
        fragment.lifecycleScope.launchWhenStarted {
            resourceVisibilityJob(mentionCount = mentionCount, fragment = fragment)
        }
    }

}
