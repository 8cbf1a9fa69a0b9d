package ext

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.widget.FrameLayout

/**
 * The work-around for Android issue 5497: with a translucent status bar, adjustResize does not
 * shrink the content when the soft keyboard opens. The content view's height is set to the
 * visible height on each layout pass, and back to its own height when the keyboard closes.
 */
fun seekTheBug(activity: Activity) {
    val content = activity.findViewById<FrameLayout>(android.R.id.content) ?: return
    val child: View = content.getChildAt(0) ?: return
    val params = child.layoutParams
    var usableHeightPrevious = 0
    child.viewTreeObserver.addOnGlobalLayoutListener {
        val rect = Rect()
        child.getWindowVisibleDisplayFrame(rect)
        val usableHeightNow = rect.bottom
        if (usableHeightNow != usableHeightPrevious) {
            val usableHeightSansKeyboard = child.rootView.height
            val heightDifference = usableHeightSansKeyboard - usableHeightNow
            // A difference over a quarter of the screen means the keyboard is open.
            params.height = if (heightDifference > usableHeightSansKeyboard / 4) {
                usableHeightSansKeyboard - heightDifference
            } else {
                usableHeightSansKeyboard
            }
            child.requestLayout()
            usableHeightPrevious = usableHeightNow
        }
    }
}
