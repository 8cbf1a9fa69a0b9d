/*
 * Applies a GoodsDetailUiModel to PublishGoodsActivity. A null model does nothing. On a
 * simple-detail success it dismisses loading, stores the goods detail in the publish view model
 * and shows the publish content. On an error it dismisses loading and shows the message as a
 * toast.
 */
package app.goods.ui

import app.ext.showToast
import com.norritix.zp.ui.goods.PublishGoodsActivity

internal class PublishGoodsDataHandler(
    private val activity: PublishGoodsActivity
) : (GoodsDetailUiModel?) -> Unit {
    override fun invoke(uiModel: GoodsDetailUiModel?) {
        if (uiModel == null) return
        if (uiModel.showProgress) {
            activity.showLoading()
        }
        uiModel.getSimpleGoodsDetailSuccess?.getContentIfNotHandled()?.let {
            activity.dismissLoading()
            activity.publishViewModel().goodsDetail = it
            PublishGoodsActivity.showPublishContent(activity)
        }
        uiModel.getSimpleGoodsDetailError?.getContentIfNotHandled()?.let {
            activity.dismissLoading()
            showToast(activity, it)
        }
    }
}
