// Stand-in for GSYVideoPlayer's IPlayerInitSuccessListener (com.shuyu.gsyvideoplayer), which no
// registry serves (its players need native ijk/exo code). The app sets one on GSYVideoManager
// (NorriTixSmallVideoPlayer) and implements it (app/click2/ViewActionListener.java, obfuscated
// pa.b_2). The stand-in manager never makes a media player, so it is never called.
package com.shuyu.gsyvideoplayer.player;

import com.shuyu.gsyvideoplayer.model.GSYModel;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public interface IPlayerInitSuccessListener {
    void onPlayerInitSuccess(IjkMediaPlayer player, GSYModel model);
}
