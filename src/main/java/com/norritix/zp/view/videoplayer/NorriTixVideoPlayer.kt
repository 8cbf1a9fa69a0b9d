/*
 * A standard player that only supplies its own layout; its three constructors pass straight
 * through to the superclass.
 */
package com.norritix.zp.view.videoplayer

import android.content.Context
import android.util.AttributeSet
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer
import com.norritix.zp.R

class NorriTixVideoPlayer : StandardGSYVideoPlayer {
    constructor(context: Context) : super(context)

    override fun getLayoutId(): Int = R.layout.layout_customer_on_video_player
    constructor(context: Context, fullFlag: Boolean?) : super(context, fullFlag)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
}
