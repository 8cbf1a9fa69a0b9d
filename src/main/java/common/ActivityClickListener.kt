package common

import android.view.View
import com.norritix.zp.ui.community.PostDetailActivity

/**
 * Clicks of the post detail screen, by kind. 14, the comment button: the comment input for the
 * post itself opens; without a signed-in user the login page opens instead.
 */
class ActivityClickListener(private val kind: Int, private val activity: PostDetailActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        if (kind == 14) {
            if (activity.mRequestUtils.accountEntity?.userId == null) {
                activity.gotoLogin()
            } else {
                activity.showCommentInput(null)
            }
        }
    }
}
