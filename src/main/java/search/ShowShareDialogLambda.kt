/*
 * Shows a share dialog for a post with a share URL and listens for its "share" result; posts
 * without a URL are skipped.
 */
package search

import app.community.ui.ShareResultListener
import app.dialog.ShareDialog
import com.norritix.zp.data.model.PostDetailData
import share.createShareContent

class ShowShareDialogLambda(val fragment: DefaultSearchResultFragment) : (PostDetailData) -> Unit {

    override fun invoke(data: PostDetailData) {
        val shareUrl = data.shareUrl ?: return
        val post = data.post
        val selfId = fragment.requestUtils.cachedAccount?.userId
        val dialog = ShareDialog.Factory.newInstance(createShareContent(post, shareUrl), 1)
        dialog.show(fragment.childFragmentManager, "ShareDialogFragment")
        // Tied to the view lifecycle, so the listener goes away with the view.
        fragment.childFragmentManager.setFragmentResultListener("share", fragment.viewLifecycleOwner, ShareResultListener(fragment, data, 1))
    }
}
