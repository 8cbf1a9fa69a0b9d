// Stand-in for GSYVideoPlayer's OrientationUtils (com.shuyu.gsyvideoplayer), which no registry
// serves (its players need native ijk/exo code). VideoDetailActivity makes one and switches it
// off; the stand-in only keeps the flag and never turns the screen.
package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

/** Follows the device's rotation for a player, while enabled. */
public class OrientationUtils {
    private final Activity activity;
    private final GSYBaseVideoPlayer videoPlayer;
    private boolean enable = true;

    /** option: rotation options; the app passes null. */
    public OrientationUtils(Activity activity, GSYBaseVideoPlayer videoPlayer, Object option) {
        this.activity = activity;
        this.videoPlayer = videoPlayer;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }
}
