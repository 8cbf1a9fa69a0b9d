/*
 * Observes the goods barrage UI model of the post detail screen. A fresh success payload that has
 * items is queued into the barrage panel, and a fresh error is shown as a toast. Each payload is
 * consumed through its event wrapper, so a model emitted again does not queue or toast a second
 * time.
 */
package app.community.ui

import app.ext.showToast
import app.goods.ui.GoodsBarrageUiModel
import com.norritix.zp.ui.community.PostDetailActivity

internal class GoodsBarrageHandler(private val activity: PostDetailActivity) : (GoodsBarrageUiModel?) -> Unit {

    override fun invoke(uiModel: GoodsBarrageUiModel?) {
        uiModel?.run {
            val success = getGoodsBarrageSuccess
            if (success != null && !success.hasBeenHandled) {
                success.getHandledContentIfUnhandled()?.let { data ->
                    if (data.list.isNotEmpty()) {
                        // A setting of 1 queues the items and may attach the one-time tip
                        // listener. A null setting only queues them, and any other value drops the
                        // list.
                        when (activity.mRequestUtils.account?.goodsBarrage) {
                            1 -> {
                                activity.barragePanel.enqueueBarrages(data.key, data.list)
                                // The tip is shown only once
                                if (activity.dialogHelper.getMmkv().getBoolean("show_goods_barrage_tip", true)) {
                                    activity.dialogHelper.getMmkv().putBoolean("show_goods_barrage_tip", false)
                                    activity.mBinding.barrageView.setListener(DanmuSettingAction(activity))
                                }
                            }
                            null -> {
                                activity.barragePanel.enqueueBarrages(data.key, data.list)
                            }
                            else -> {}
                        }
                    }
                }
            }
            val error = getGoodsBarrageError
            // Errors are checked separately from success, so one model can both queue barrages and
            // show a toast.
            if (error != null && !error.hasBeenHandled) {
                error.getHandledContentIfUnhandled()?.let { errorMsg ->
                    activity.showToast(errorMsg)
                }
            }
        }
    }
}
