/*
 * Zero-argument callback that shows a toast on the detail fragment using a fixed string resource
 * id.
 */
package app.goods.ui

import app.ext.showToast
import com.norritix.zp.ui.goods.GoodsDetailFragment
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class ShowToastAction(private val activity: GoodsDetailFragment) : Lambda<Unit>(0), Function0<Unit> {

    override fun invoke() {
        activity.showToast(2131886442)
    }

}
