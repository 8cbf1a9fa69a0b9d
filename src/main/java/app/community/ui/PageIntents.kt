package app.community.ui

import com.didi.drouter.router.Request

/** A page the community tab asks the app to open (AppViewModel.setIntent). */
interface PageIntent {
    fun start()
}

/** A page by its route. */
open class PageId(val route: String) {
    open fun build(): Request = Request.build(route)
}

class SearchPageId : PageId("norritix://app/app/search")

/** The post types of the publish page: a post of text and pictures. */
const val ImageText = 1

/**
 * The publish page for a post of the given type (it publishes posts of text and pictures), in a
 * talk when talkId is given.
 */
class PublishPageId(val type: Int, val talkId: String?) : PageId("norritix://app/app/publish_post") {
    override fun build(): Request = super.build().apply {
        talkId?.let { putExtra("talk_id", it) }
    }
}

/** Opens the page. */
class SwitchPage(val page: PageId) : PageIntent {
    override fun start() {
        page.build().start(null, null)
    }
}

/**
 * The choice of what to publish. The app has no page of its own for it: the picture-and-text post
 * page opens.
 */
class OpenPublishChoosePage : PageIntent {
    override fun start() = SwitchPage(PublishPageId(ImageText, null)).start()
}
