/*
 * Router callback that resets and refreshes the goods detail screen whenever the started activity
 * returns, ignoring the result code and data.
 */
package app.goods.ui

import android.content.Intent
import com.didi.drouter.router.RouterCallback
import com.norritix.zp.ui.goods.GoodsDetailFragment2

class GoodsResultCallback(private val goodsActivity: GoodsDetailFragment2) : RouterCallback.ActivityCallback() {

    override fun onActivityResult(resultCode: Int, data: Intent?) {
        goodsActivity.resetAndRefresh()
    }

}
