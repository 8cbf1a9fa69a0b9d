package com.norritix.zp.ui.flow.state

import android.view.View
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.norritix.zp.R
import com.norritix.zp.ui.base.BaseTitleActivity

/** Shows [iconId] as the toolbar's back icon. */
fun BaseTitleActivity.setNavigationIcon(@DrawableRes iconId: Int) {
    mBackIcon.setImageResource(iconId)
}

/** Shows the help icon at the toolbar's right end; tapping it runs [action]. */
fun BaseTitleActivity.setRightAction(action: () -> Unit) {
    setMenuIcon(R.drawable.icon_question)
    setMenuClickListener(action)
}

/**
 * The unread dot on the toolbar's right icon. It is added to the toolbar on first use, hidden;
 * later calls return the same view.
 */
val BaseTitleActivity.mUnreadView: View
    get() {
        val toolbar = mMenuIcon.parent as ConstraintLayout
        toolbar.findViewWithTag<View>(UNREAD_DOT_TAG)?.let { return it }
        val size = (8 * resources.displayMetrics.density).toInt()
        val margin = (10 * resources.displayMetrics.density).toInt()
        val dot = View(this)
        dot.tag = UNREAD_DOT_TAG
        dot.setBackgroundResource(R.drawable.feedback_unread_dot)
        dot.visibility = View.GONE
        val params = ConstraintLayout.LayoutParams(size, size)
        params.topToTop = R.id.menu_icon
        params.endToEnd = R.id.menu_icon
        params.topMargin = margin
        params.marginEnd = margin
        toolbar.addView(dot, params)
        return dot
    }

private const val UNREAD_DOT_TAG = "toolbar_unread_dot"
