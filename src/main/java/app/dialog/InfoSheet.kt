/*
 * Fills a MessageDialog with fixed title, content and both button texts, and stores onConfirm as
 * cancelAction; the other actions stay untouched.
 */
package app.dialog

import com.norritix.zp.R

internal class InfoSheet(private val onConfirm: () -> Unit) : (MessageDialog) -> Unit {
    override fun invoke(d: MessageDialog) {
        d.title = R.string.about_anonymous_title
        d.message = R.string.about_anonymous_content
        d.positiveText = R.string.about_anonymous_oh
        d.negativeText = R.string.about_anonymous_choose
        d.cancelAction = onConfirm
    }
}
