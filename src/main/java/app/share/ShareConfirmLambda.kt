/*
 * Receives the yes or no answer to sharing, passes it to the optional callback, and only on yes
 * hands the activity and ShareInfo to ShareUtils to launch.
 */
package app.share

import androidx.fragment.app.FragmentActivity

import com.norritix.zp.utils.share.ShareUtils

/**
 * 是否分享确认回调
 */
class ShareConfirmLambda(
    private val callback: ((Boolean) -> Unit)?,
    private val shareUtils: ShareUtils,
    private val fragment: FragmentActivity,
    private val shareInfo: ShareInfo,
) : (Boolean) -> Unit {
    override fun invoke(select: Boolean) {
        callback?.invoke(select)
        if (select) {
            shareUtils.launchIfDimensionsSet(fragment, shareInfo)
        }
    }
}
