// Stand-in for GSYVideoPlayer's GSYVideoManager (com.shuyu.gsyvideoplayer), which no registry
// serves (its players need native ijk/exo code). The app reaches it under other names
// (la.VideoManager, video.VideoManager, obfuscated la.e_2) for the mute flag, the player-init
// listener and pausing or releasing the current player. It keeps that state and plays nothing.
package com.shuyu.gsyvideoplayer;

import com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener;
import com.shuyu.gsyvideoplayer.player.IPlayerInitSuccessListener;

/** The one shared player state: which player view is current, and whether sound is muted. */
public class GSYVideoManager {
    private static GSYVideoManager instance;

    private boolean needMute;
    private GSYMediaPlayerListener listener;
    private IPlayerInitSuccessListener playerInitSuccessListener;

    public static synchronized GSYVideoManager instance() {
        if (instance == null) {
            instance = new GSYVideoManager();
        }
        return instance;
    }

    /** Lets go of the current player: afterwards listener() is null. */
    public static void releaseAllVideos() {
        instance().listener = null;
    }

    public GSYMediaPlayerListener listener() {
        return listener;
    }

    public void setListener(GSYMediaPlayerListener listener) {
        this.listener = listener;
    }

    public boolean isNeedMute() {
        return needMute;
    }

    public void setNeedMute(boolean needMute) {
        this.needMute = needMute;
    }

    public IPlayerInitSuccessListener getPlayerInitSuccessListener() {
        return playerInitSuccessListener;
    }

    /**
     * Leaves a video shown full screen in the activity; true when there was one. The stand-in
     * never shows a video full screen, so back is always left to the screen.
     */
    public static boolean backFromWindowFull(android.content.Context context) {
        return false;
    }

    /** Kept; the stand-in never makes a media player, so it is never called. */
    public void setPlayerInitSuccessListener(IPlayerInitSuccessListener listener) {
        this.playerInitSuccessListener = listener;
    }
}
