package playback

import android.app.Activity
import android.content.pm.ActivityInfo
import android.view.View

/**
 * The player's full-screen button: turns the page to landscape, and back to portrait on the next
 * click.
 */
class FullscreenClickListener(private val activity: Activity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.requestedOrientation =
            if (activity.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            } else {
                ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            }
    }
}
