/*
 * Returns the tapped goods item to the calling screen as RESULT_OK under the extra "goods_info"
 * and closes the list; the view and position arguments are not used.
 */
package app.community.ui

import android.app.Activity
import android.content.Intent
import android.view.View
import com.norritix.zp.data.model.PostGoods
import com.norritix.zp.ui.community.ShareGoodsListActivity

class GoodsSelectedHandler(private val activity: ShareGoodsListActivity): (View, Int, PostGoods) -> Unit {
    override fun invoke(view: View, position: Int, postGoods: PostGoods) {
        val data = Intent().apply {
            putExtra("goods_info", postGoods)
        }
        activity.setResult(Activity.RESULT_OK, data)
        activity.finish()
    }
}
