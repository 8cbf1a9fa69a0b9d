package app.ui.adapter2

import android.view.View
import android.widget.TextView
import ui.binding.CommentItemBinding

// The views of a balance row (the kind-1 CommentItemBinding) under the names BalanceAdapter reads.

/** The record's content text. */
internal val CommentItemBinding.avatarView: View get() = fourth

/** The record's time. */
internal val CommentItemBinding.iconView: View get() = fifth

/** The balance label, shown with the balance value. */
internal val CommentItemBinding.contentLayout: View get() = second

/** The balance value. */
internal val CommentItemBinding.titleText: TextView get() = first

/** The pool label, shown with the pool value. */
internal val CommentItemBinding.shapeImage: View get() = seventh

/** The pool value. */
internal val CommentItemBinding.inputField: TextView get() = sixth
