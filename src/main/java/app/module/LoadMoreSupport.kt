package app.module

/**
 * A list that loads further pages by itself as its first row comes into view (a chat, whose older
 * messages are above). The owner sets the callback that requests the next page and the flags.
 */
interface LoadMoreSupport {
    fun withLoadStateFooter(): LoadMoreState
}

class LoadMoreState {
    /** More pages exist: showing the first row asks for the next one. */
    var isAutoLoadEnabled = false

    /** A page is being loaded: no further request until its result clears this. */
    var isAutoLoadEnabledOnFooterClick = false

    /** Requests the next page. */
    var footerCallback: (() -> Unit)? = null

    /** Called as a row is shown: the first row starts the next page when that is allowed. */
    fun onRowShown(position: Int) {
        if (position == 0 && isAutoLoadEnabled && !isAutoLoadEnabledOnFooterClick) {
            isAutoLoadEnabledOnFooterClick = true
            footerCallback?.invoke()
        }
    }
}
