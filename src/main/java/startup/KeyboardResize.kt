package startup

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.widget.FrameLayout

/**
 * Sets up a screen drawn under a transparent status bar (ModifyPhoneActivity) so its content still
 * shrinks when the soft keyboard opens: the content view's child is given the height left visible
 * above the keyboard, and its own height again once the keyboard closes.
 */
fun initialize(activity: Activity) {
    val content = activity.findViewById<FrameLayout>(android.R.id.content) ?: return
    val child: View = content.getChildAt(0) ?: return
    var usableHeightPrevious = 0
    child.viewTreeObserver.addOnGlobalLayoutListener {
        val r = Rect()
        child.getWindowVisibleDisplayFrame(r)
        val usableHeight = r.bottom
        if (usableHeight != usableHeightPrevious) {
            val fullHeight = child.rootView.height
            val keyboardHeight = fullHeight - usableHeight
            // More than a quarter of the screen taken: the keyboard is open.
            child.layoutParams.height =
                if (keyboardHeight > fullHeight / 4) fullHeight - keyboardHeight else FrameLayout.LayoutParams.MATCH_PARENT
            child.requestLayout()
            usableHeightPrevious = usableHeight
        }
    }
}
