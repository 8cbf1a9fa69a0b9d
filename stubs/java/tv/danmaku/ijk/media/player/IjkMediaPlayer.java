// Stand-in for ijkplayer's IjkMediaPlayer (tv.danmaku.ijk.media.player), which no registry serves
// and which needs the native libijkplayer.so. The app names it only as a parameter type (the
// player of GSYVideoPlayer's IPlayerInitSuccessListener, in app/click2/ViewActionListener.java);
// no instance is ever made, since the GSYVideoPlayer stand-in decodes nothing.
package tv.danmaku.ijk.media.player;

public class IjkMediaPlayer {
}
