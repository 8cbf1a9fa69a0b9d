/*
 * When a routed activity returns, the fragment's shared view model refreshes the account, whatever
 * the result code or data.
 */
package app.goods.ui

import android.content.Intent
import com.norritix.zp.ui.goods.GoodsDetailFragment2

class GoodsDetailRouteCallback(private val fragment: GoodsDetailFragment2) : com.didi.drouter.router.RouterCallback.ActivityCallback() {

    override fun onActivityResult(resultCode: Int, data: Intent?) {
        fragment.appViewModel.refreshAccount()
    }
}
