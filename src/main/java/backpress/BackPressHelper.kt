package backpress

import android.app.Activity
import com.shuyu.gsyvideoplayer.GSYVideoManager

/**
 * Back on a screen that plays goods videos: a video shown full screen goes back to its place
 * first, and only then does the screen handle back.
 */
object BackPressHelper {
    /** true when back was used to leave a full-screen video. */
    fun handleBackPressed(activity: Activity): Boolean = GSYVideoManager.backFromWindowFull(activity)
}
