package app.goods.ui

import com.didi.drouter.router.Request

/** Jumps the home page's header offers. */
object CommonUtil {
    fun jumpSearch(from: String, defaultKey: String? = null) {
        // the search screen needs its default key (the hint searched when nothing is typed)
        Request.build("norritix://app/app/search").putExtra("from", from)
            .putExtra("default_search_key", defaultKey.orEmpty()).start()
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
