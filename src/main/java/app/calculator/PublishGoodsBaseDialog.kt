/*
 * A PublishGoodsActivity dialog with the PublishGoodsBaseDialog style that requests window feature
 * 1 on construction.
 */
package app.calculator

import com.norritix.zp.R
import com.norritix.zp.ui.goods.PublishGoodsActivity
import base.BaseDialog

class PublishGoodsBaseDialog(activity: PublishGoodsActivity) : BaseDialog(activity, R.style.PublishGoodsBaseDialog) {
    init {
        supportRequestWindowFeature(1)
    }
}
