/*
 * After the routed activity returns, whatever its result code, resets the barrage panel and hides
 * its layout unless the current account's goodsBarrage is 1; having no account counts as not 1.
 */
package app.community.ui

import android.content.Intent
import android.view.View
import com.didi.drouter.router.RouterCallback
import com.norritix.zp.ui.community.PostDetailActivity

class BarrageVisibilityCallback(private val activity: PostDetailActivity) : RouterCallback.ActivityCallback() {
    override fun onActivityResult(resultCode: Int, data: Intent?) {
        val visible = activity.mRequestUtils.account?.goodsBarrage == 1
        if (!visible) {
            activity.barragePanel.reset()
            activity.mBinding.barrageLayout.visibility = View.GONE
        }
    }
}
