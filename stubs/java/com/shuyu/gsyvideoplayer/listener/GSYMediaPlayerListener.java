// Stand-in for GSYVideoPlayer's GSYMediaPlayerListener (com.shuyu.gsyvideoplayer), which no
// registry serves (its players need native ijk/exo code). GoodsDetailFragment2 pauses and resumes
// the current player through GSYVideoManager.instance().listener().
package com.shuyu.gsyvideoplayer.listener;

/** The player the manager is playing for. */
public interface GSYMediaPlayerListener {
    void onVideoPause();

    void onVideoResume();
}
