/*
 * Zero-argument click callback for the comment button: a missing account or user id sends the user
 * to login; otherwise the click is counted in analytics and openCommentInput is called with null.
 */
package app.goods.ui

import app.context.AppContextHolder
import com.umeng.analytics.MobclickAgent
import com.norritix.zp.ui.goods.GoodsDetailFragment2
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

/**
 * 作用：用户点击评论按钮时，未登录则去登录，否则打开评论输入
 */
class CommentClickAction(private val fragment: GoodsDetailFragment2) : Lambda<Unit>(0), Function0<Unit> {

    override fun invoke() {
        val account = fragment.requestUtils.account
        if(account?.userId == null){
            fragment.navigateToLogin()
            return
        }
        MobclickAgent.onEvent(
            AppContextHolder.applicationContext,
            "goods_detail_comment_click"
        )
        fragment.openCommentInput(null)

    }

}
