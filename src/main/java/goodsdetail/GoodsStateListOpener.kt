package goodsdetail

import android.app.Activity
import android.content.Intent
import com.didi.drouter.router.Request
import com.didi.drouter.router.RouterCallback
import com.norritix.zp.ui.goods.GoodsDetailFragment

/**
 * Opens my received goods (route /app/goods_state_list, type 3, page 2) from the book detail and
 * reloads the detail when that screen reports RESULT_OK, as the goods detail does.
 */
internal fun openGoodsStateList(fragment: GoodsDetailFragment) {
    Request.build("norritix://app/app/goods_state_list")
        .putExtra("type", 3)
        .putExtra("default_index", 2)
        .start(fragment.requireActivity(), object : RouterCallback.ActivityCallback() {
            override fun onActivityResult(resultCode: Int, data: Intent?) {
                if (resultCode == Activity.RESULT_OK) fragment.refreshHostActivity()
            }
        })
}
