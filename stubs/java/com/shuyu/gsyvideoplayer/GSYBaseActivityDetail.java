// Stand-in for GSYVideoPlayer's GSYBaseActivityDetail (com.shuyu.gsyvideoplayer), which no
// registry serves (its players need native ijk/exo code). VideoDetailActivity extends it through
// app/goods/ui/BaseVideoPlayerActivity.java (and the unused Hilt_VideoDetailActivity.java).
package com.shuyu.gsyvideoplayer;

import androidx.appcompat.app.AppCompatActivity;

import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

/** An activity showing one player: it pauses and resumes it with itself, and releases it. */
public abstract class GSYBaseActivityDetail<T extends GSYBaseVideoPlayer> extends AppCompatActivity
        implements VideoAllCallBack {
    protected OrientationUtils orientationUtils;

    public abstract T getVideoPlayer();

    public void onVideoResume() {
        getVideoPlayer().onVideoResume();
    }

    public void onVideoPause() {
        getVideoPlayer().onVideoPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        onVideoResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        onVideoPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        GSYVideoManager.releaseAllVideos();
    }

    @Override
    public void onAutoComplete(String url, Object... objects) {
    }
}
