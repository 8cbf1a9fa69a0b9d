/*
 * Whatever result code or data comes back from the routed activity, this asks the owning
 * fragment's appViewModel to refresh the account.
 */
package app.goods.ui

import android.content.Intent
import com.didi.drouter.router.RouterCallback
import com.norritix.zp.ui.goods.GoodsDetailFragment

class ActivityResultHandler(private val owner: GoodsDetailFragment) : RouterCallback.ActivityCallback() {
    override fun onActivityResult(resultCode: Int, data: Intent?) {
        owner.run {
            appViewModel.refreshAccount()
        }
    }
}
