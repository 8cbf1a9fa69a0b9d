/*
 * Calls the fragment's loadData only when the order detail screen opened from a send goods click
 * returns RESULT_OK; all other result codes are ignored.
 */
package app.goodsstate

import android.app.Activity
import android.content.Intent
import com.didi.drouter.router.RouterCallback

internal class SendOrderResultListener(private val fragment: GoodsStateListFragment) : RouterCallback.ActivityCallback() {
    override fun onActivityResult(resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK) {
            fragment.loadData()
        }
    }
}
