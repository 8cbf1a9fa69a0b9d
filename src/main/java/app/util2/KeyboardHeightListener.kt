package app.util2

import android.app.Activity
import android.view.ViewTreeObserver

/**
 * Follows the soft keyboard's height on each layout pass of the content view and calls [action]
 * with the new height whenever it changes (0 when the keyboard is hidden). [lastHeight] holds the
 * height measured before.
 */
class KeyboardHeightListener(
    private val activity: Activity,
    private val lastHeight: IntArray,
    private val action: (Int) -> Unit
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        val height = KeyboardUtils.getKeyboardHeight(activity)
        if (height != lastHeight[0]) {
            lastHeight[0] = height
            action(height)
        }
    }
}
