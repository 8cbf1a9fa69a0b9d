/*
 * Routes a tapped share entry from ShareDialog by its channel. Posting goods opens the publish
 * screen, and saving posts an empty "save" fragment result. The QQ, QZone and WeChat channels hand
 * the dialog's website to shareUtils with a notifier chosen per channel. Channels without a branch
 * do nothing.
 */
package app.dialog

import app.adapter.ShareAdapter
import app.share.ShareChannel
import app.share.ShareUIBean as ShareUiBean
import app.util2.ToastUtils
import com.didi.drouter.router.Request
import com.norritix.zp.R

class ShareMenuListener(private val dialog: ShareDialog): ShareAdapter.ShareItemListener {
    override fun onShareItemClick(share: ShareUiBean) {
        when(share.type){
            ShareChannel.POST -> {
                // Without goods nothing is opened, but the dialog still closes.
                dialog.goods?.let {
                    Request.build("norritix://app/app/publish_post")
                        .putExtra("post_goods",it).start(null, null)
                }
                dialog.dismissAllowingStateLoss()
            }
            ShareChannel.QQ -> {
                // When the channel is unavailable a toast is shown and the dialog stays open;
                // QZone and WeChat follow the same pattern.
                if(!dialog.shareUtils.isSupportShareToQQ()){
                    ToastUtils.showToastRes(R.string.share_not_support)
                    return
                }
                dialog.shareUtils.shareToApp(share.type,dialog.requireActivity(),dialog.website,null,
                    ShareResultNotifierAlt(dialog))
            }
            ShareChannel.QZONE -> {
                if(!dialog.shareUtils.isSupportPushToQZone()){
                    ToastUtils.showToastRes(R.string.share_not_support)
                    return
                }
                dialog.shareUtils.shareToApp(share.type,dialog.requireActivity(),dialog.website,null,
                    ShareResultNotifierCopy(dialog))
            }
            ShareChannel.SAVE -> {
                dialog.parentFragmentManager.setFragmentResult("save", android.os.Bundle())
                dialog.dismissAllowingStateLoss()
            }
            // Both WeChat channels share one install check and one notifier type; share.type tells
            // shareUtils which one to target.
            ShareChannel.WECHAT, ShareChannel.WECHAT_CIRCLE -> {
                if(!dialog.shareUtils.isWxInstalled()){
                    ToastUtils.showToastRes(R.string.not_install_wx)
                    return
                }
                dialog.shareUtils.shareToApp(share.type,dialog.requireActivity(),
                    dialog.website,null,
                    ShareResultNotifier(dialog))
            }
        }
    }
}
