// Stand-in for GSYVideoPlayer's GSYVideoType (com.shuyu.gsyvideoplayer), which no registry serves
// (its players need native ijk/exo code). video/VideoLayoutHelper.java reads the show type.
package com.shuyu.gsyvideoplayer.utils;

public class GSYVideoType {
    /** The default show type: the video keeps its aspect ratio inside the view. */
    public static final int SCREEN_TYPE_DEFAULT = 0;

    private static int showType = SCREEN_TYPE_DEFAULT;

    private GSYVideoType() {
    }

    public static int getShowType() {
        return showType;
    }
}
