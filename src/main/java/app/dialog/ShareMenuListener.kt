package app.dialog

import app.adapter.ShareAdapter
import app.share.ShareMenuType
import app.share.ShareUIBean as ShareUiBean
import app.util2.ToastUtils
import com.didi.drouter.router.Request
import com.norritix.zp.R

/**
 * Unsupported QQ or QZone and missing WeChat show a toast and return with the dialog left open.
 * The other branches never dismiss after sharing.
 */
class ShareMenuListener(private val dialog: ShareDialog): ShareAdapter.ShareItemListener {
    override fun onShareItemClick(share: ShareUiBean) {
        when(share.type){
            ShareMenuType.newPost -> {
                // With no goods value nothing is routed, but the dialog is still dismissed below.
                dialog.goods.value?.let {
                    Request.build("norritix://app/app/publish_post")
                        .putExtra("post_goods",it).start(null, null)
                }
                dialog.dismissAllowingStateLoss()
            }
            ShareMenuType.qq -> {
                if(!dialog.shareUtils.isSupportShareToQQ()){
                    ToastUtils.showToastRes(R.string.share_not_support)
                    return
                }
                dialog.shareUtils.shareToApp(share.type,dialog.requireActivity(),dialog.website.value,null,
                    ShareResultNotifierAlt(dialog))
            }
            ShareMenuType.qZone -> {
                if(!dialog.shareUtils.isSupportPushToQZone()){
                    ToastUtils.showToastRes(R.string.share_not_support)
                    return
                }
                dialog.shareUtils.shareToApp(share.type,dialog.requireActivity(),dialog.website.value,null,
                    ShareResultNotifierCopy(dialog))
            }
            ShareMenuType.save -> {
                // Save dismisses straight after this call.
                ba.b_2.V(dialog, "save")
                dialog.dismissAllowingStateLoss()
            }
            ShareMenuType.friend, ShareMenuType.moments -> {
                if(!dialog.shareUtils.isWxInstalled()){
                    ToastUtils.showToastRes(R.string.not_install_wx)
                    return
                }
                dialog.shareUtils.shareToApp(share.type,dialog.requireActivity(),
                    dialog.website.value,null,
                    ShareResultNotifier(dialog))
            }
        }
    }
}
