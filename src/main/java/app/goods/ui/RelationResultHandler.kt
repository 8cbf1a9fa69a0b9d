/*
 * Reacts to follow-state updates for GoodsDetailFragment. It shows loading while a request runs,
 * then consumes the one-shot success or error event, each handled at most once through
 * getContentIfNotHandled.
 */
package app.goods.ui

import app.ext.showToast
import app.ui.personal.FriendUiModel
import app.util2.ToastUtils
import com.norritix.zp.ui.goods.GoodsDetailFragment

/** GoodsDetailFragment - RelationResultHandler */
class RelationResultHandler(private val owner: GoodsDetailFragment) : Function1<FriendUiModel?, Unit> {
    override fun invoke(uiModel: FriendUiModel?) {
        // A null model is ignored.
        uiModel?.run {
            // 进度加载
            if (showProgress) {
                owner.showLoading()
            }
            // 调用修改关注信息接口数据成功
            val success = doFocusSuccess
            if (success != null && !success.hasBeenHandled) {
                success.getContentIfNotHandled()?.let { (_, data) ->
                    owner.run {
                        dismissLoading()
                        // Relations 0 and 2 map to focusStatus 0, 1 maps to 1, and 3 maps to 2; 0
                        // and 2 share one toast, while 1 and 3 share the other. Any other value
                        // leaves focusStatus as it was, but bindFollowActions still runs.
                        when (data.relation) {
                            0 -> {
                                focusStatus = 0
                                ToastUtils.showToastRes(2131886282)
                            }
                            
                            1 -> {
                                focusStatus = 1
                                ToastUtils.showToastRes(2131886577)
                            }
                            
                            2 -> {
                                focusStatus = 0
                                ToastUtils.showToastRes(2131886282)
                            }
                            
                            3 -> {
                                focusStatus = 2
                                ToastUtils.showToastRes(2131886577)
                            }
                        }
                        bindFollowActions()
                    }
                }
            }
            // 调用修改关注信息接口数据失败
            val error = doFocusError
            if (error != null && !error.hasBeenHandled) {
                error.getContentIfNotHandled()?.let {
                    owner.run {
                        // Loading is dismissed before the error message is shown as a toast.
                        dismissLoading()
                        showToast(it)
                    }
                }
            }
        }
    }
}
