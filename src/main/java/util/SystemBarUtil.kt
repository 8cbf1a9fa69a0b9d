package util

import android.app.Activity
import statusbar.StatusBarUtils

/** The system bars of a screen: light (dark icons) or not, drawn under or beside the content. */
object SystemBarUtil {
    @JvmStatic
    fun setSystemBars(activity: Activity, lightStatusBar: Boolean, immersive: Boolean) =
        StatusBarUtils.setStatusBar(activity, lightStatusBar, immersive)
}
