/*
 * Estimates the soft keyboard height from how far the decor view extends below the visible display
 * frame, and hooks a global layout listener that reports heights to a callback. A covered height
 * no larger than the navigation and status bars together is saved in the shared baseHeight field
 * and reported as zero. Larger heights are reported minus that baseline, so a reading taken before
 * the keyboard opens is what removes the bars from later results.
 */
package app.util2

import android.app.Activity
import android.graphics.Rect
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import kotlin.math.abs

object KeyboardUtils {

    private var baseHeight = 0

    fun getKeyboardHeight(activity: Activity): Int {
        val decorView = activity.window.decorView
        val rect = Rect()
        decorView.getWindowVisibleDisplayFrame(rect)
        var visibleHeight = decorView.bottom - rect.bottom
        visibleHeight = abs(visibleHeight)

        val resourceId: Int = activity.resources.getIdentifier("navigation_bar_height", "dimen", "android")
        val navHeight = if (resourceId != 0) {
            activity.resources.getDimensionPixelSize(resourceId)
        } else {
            0
        }
        // A covered height no larger than the system bars means no keyboard is shown
        if (visibleHeight <= navHeight + activity.resources.getDimensionPixelSize(activity.resources.getIdentifier("status_bar_height", "dimen", "android"))) {
            baseHeight = visibleHeight
            return 0
        } else {
            // For example, a baseline of 126 and a covered height of 900 give 774.
            return visibleHeight - baseHeight
        }
    }

    fun observeKeyboardHeight(activity: FragmentActivity, action: (Int) -> Unit) {
        val w = activity.window
        if (w.attributes.flags and WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS != 0) {
            w.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        }
        val contentView = w.findViewById<FrameLayout>(android.R.id.content)!!

        // This call also refreshes baseHeight as a side effect when no keyboard is showing.
        val initialHeight = intArrayOf(getKeyboardHeight(activity))

        val listener = KeyboardHeightListener(activity, initialHeight, action)
        contentView.viewTreeObserver.addOnGlobalLayoutListener(listener)
        // Keeping the listener as a tag under key -8 lets it be found again from the content view.
        contentView.setTag(-8, listener)
    }

}
