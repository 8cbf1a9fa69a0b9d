package statusbar

import android.app.Activity
import android.graphics.Color
import androidx.core.view.WindowCompat

/**
 * Status bar set-up for an activity. Callers use several names for the same call:
 * `(activity, lightStatusBar, immersive)`.
 *
 * lightStatusBar: a light status bar, so its icons and text are dark (false: light icons, as over
 * a video or a header image).
 * immersive: the content draws behind a transparent status bar (the screen then leaves room for
 * it itself); otherwise the content starts below a white or black status bar.
 */
object StatusBarUtils {

    @JvmStatic
    fun setStatusBar(activity: Activity, lightStatusBar: Boolean, immersive: Boolean) {
        val window = activity.window ?: return
        WindowCompat.setDecorFitsSystemWindows(window, !immersive)
        window.statusBarColor = when {
            immersive -> Color.TRANSPARENT
            lightStatusBar -> Color.WHITE
            else -> Color.BLACK
        }
        WindowCompat.getInsetsController(window, window.decorView)?.isAppearanceLightStatusBars =
            lightStatusBar
    }

    @JvmStatic
    fun setStatusBarMode(activity: Activity, lightStatusBar: Boolean, immersive: Boolean) =
        setStatusBar(activity, lightStatusBar, immersive)

    @JvmStatic
    fun setStatusBarStyle(activity: Activity, lightStatusBar: Boolean, immersive: Boolean) =
        setStatusBar(activity, lightStatusBar, immersive)

    @JvmStatic
    fun setImmersive(activity: Activity, lightStatusBar: Boolean, immersive: Boolean) =
        setStatusBar(activity, lightStatusBar, immersive)

    @JvmStatic
    fun setup(activity: Activity, lightStatusBar: Boolean, immersive: Boolean) =
        setStatusBar(activity, lightStatusBar, immersive)
}
