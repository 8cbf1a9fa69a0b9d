package common

import androidx.fragment.app.Fragment
import statusbar.StatusBarUtils

/** A tab page drawn under a transparent status bar (it pads its own top); light: dark icons. */
fun setStatusBarLightMode(fragment: Fragment, light: Boolean) {
    StatusBarUtils.setStatusBar(fragment.requireActivity(), light, true)
}
