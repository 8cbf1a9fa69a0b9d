/*
 * Handles the result of an activity started through DRouter: on RESULT_OK it reloads the detail
 * fragment and passes RESULT_OK up to its host activity; other results are ignored.
 */
package app.goods.ui

import android.app.Activity
import android.content.Intent
import com.didi.drouter.router.RouterCallback
import com.norritix.zp.ui.goods.GoodsDetailFragment2

class GoodsDetailResultCallback(private val fragment: GoodsDetailFragment2) : RouterCallback.ActivityCallback() {
    override fun onActivityResult(resultCode: Int, intent: Intent?) {
        if (resultCode == Activity.RESULT_OK){
            fragment.resetAndRefresh()
            fragment.requireActivity().setResult(Activity.RESULT_OK)
        }
    }
}
