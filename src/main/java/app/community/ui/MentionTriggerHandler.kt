/*
 * Opens the user-picker dialog only when the code is 1 and the editor holds at most 988
 * characters, setting isGoodsSelected first.
 */
package app.community.ui

import app.dialog.ChooseAtUserDialogFragment

internal class MentionTriggerHandler(private val fragment: CreatePostFragment) : (Int) -> Unit {

    override fun invoke(p1: Int) {
        val fragment = fragment
        if (p1 == 1 && 988 >= fragment.binding!!.editText.length()) {
            fragment.isGoodsSelected = true
            ChooseAtUserDialogFragment().show(fragment.childFragmentManager, "ChooseAtUserDialogFragment")
        }
    }
}
