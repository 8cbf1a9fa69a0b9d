// Stand-in for GSYVideoPlayer's VideoAllCallBack (com.shuyu.gsyvideoplayer), which no registry
// serves (its players need native ijk/exo code). The app hands one to GSYVideoOptionBuilder
// (VideoDetailActivity, through GSYBaseActivityDetail); the stand-in player reports only the end
// of a video, since it plays nothing.
package com.shuyu.gsyvideoplayer.listener;

public interface VideoAllCallBack {
    void onAutoComplete(String url, Object... objects);
}
