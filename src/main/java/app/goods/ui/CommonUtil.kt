package app.goods.ui

import com.didi.drouter.router.Request

/** Jumps the home page's header offers. */
object CommonUtil {
    fun jumpSearch(from: String) {
        Request.build("norritix://app/app/search").putExtra("from", from).start()
    }

    /** The invite button (shown only for an invite campaign). */
    fun jumpHelmet() {
        Request.build("norritix://app/app/invite").start()
    }

    /** The rules banner: the current campaign's invite page. */
    fun jumpActivityOrInvite() {
        Request.build("norritix://app/app/invite").start()
    }
}
