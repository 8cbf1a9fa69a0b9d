package video;

import com.shuyu.gsyvideoplayer.player.IPlayerInitSuccessListener;

/**
 * The one video manager of the process (GSYVideoManager's part the app uses): the player-init
 * callback, the mute switch, and the listener of the playing video, which screens pause, resume
 * and release.
 */
public class VideoManager {

    /** What the playing video does when its screen pauses, resumes or releases all videos. */
    public interface Listener {
        void onVideoPause();

        void onVideoResume();

        void onCompletion();
    }

    private static VideoManager instance;

    /** Called when a player is set up; the latest player's callback replaces earlier ones. */
    public IPlayerInitSuccessListener playerInitListener;

    private boolean needMute = false;

    private Listener listener;

    public static synchronized VideoManager instance() {
        if (instance == null) {
            instance = new VideoManager();
        }
        return instance;
    }

    /** Stops the playing video, if any, and forgets it. */
    public static void releaseAllVideos() {
        Listener current = instance().listener;
        instance().listener = null;
        if (current != null) {
            current.onCompletion();
        }
    }

    public boolean getNeedMute() {
        return needMute;
    }

    public void setNeedMute(boolean needMute) {
        this.needMute = needMute;
    }

    /** The listener of the playing video; null when none plays. */
    public Listener listener() {
        return listener;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }
}
