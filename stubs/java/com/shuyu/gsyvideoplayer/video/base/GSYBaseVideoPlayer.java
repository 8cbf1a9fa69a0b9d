// Stand-in for GSYVideoPlayer's GSYBaseVideoPlayer (com.shuyu.gsyvideoplayer), which no registry
// serves: its players need native ijk/exo decoders. Written from the app's calls on its two player
// views (com/norritix/zp/view/videoplayer/*, app/ui/adapter/ResourceVideoAdapter.kt,
// VideoDetailActivity, app/ui/personal/PersonalClickListener.java). A video player is a device,
// so this one decodes nothing: it inflates the subclass's layout, shows the thumb and the title,
// and start does nothing visible. Fullscreen and rotation are not rebuilt.
//
// The layout from getLayoutId() is the app's; these ids are looked up in it by name and may be
// missing: "title" (TextView), "back" (ImageView), "fullscreen" (ImageView), "layout_bottom"
// (ViewGroup, the bottom bar), "thumb" (ViewGroup that holds the thumb view), "start" (View).
package com.shuyu.gsyvideoplayer.video.base;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;

public abstract class GSYBaseVideoPlayer extends FrameLayout implements GSYMediaPlayerListener {
    /** True for the copy of a player shown full screen. */
    protected boolean mIfCurrentIsFullscreen;
    protected ImageView mFullscreenButton;
    protected ViewGroup mBottomContainer;
    protected TextView mTitleTextView;
    protected ImageView mBackButton;
    protected ViewGroup mThumbImageViewLayout;
    protected View mStartButton;
    protected View mThumbImageView;

    protected String mUrl;
    protected String mTitle;
    protected boolean mCache;
    protected boolean mThumbPlay;
    protected boolean mIsTouchWiget = true;
    protected boolean mReleaseWhenLossAudio = true;
    protected VideoAllCallBack mVideoAllCallBack;

    public GSYBaseVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public GSYBaseVideoPlayer(Context context, Boolean fullFlag) {
        super(context);
        mIfCurrentIsFullscreen = fullFlag != null && fullFlag;
        init(context);
    }

    public GSYBaseVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /** The player's layout, inflated into this view. */
    public abstract int getLayoutId();

    private void init(Context context) {
        int layoutId = getLayoutId();
        if (layoutId != 0) {
            View.inflate(context, layoutId, this);
        }
        mTitleTextView = find("title");
        mBackButton = find("back");
        mFullscreenButton = find("fullscreen");
        mBottomContainer = find("layout_bottom");
        mThumbImageViewLayout = find("thumb");
        mStartButton = find("start");
        if (mStartButton != null) {
            mStartButton.setOnClickListener(v -> startPlayLogic());
        }
    }

    @SuppressWarnings("unchecked")
    private <V extends View> V find(String name) {
        int id = getResources().getIdentifier(name, "id", getContext().getPackageName());
        return id == 0 ? null : (V) findViewById(id);
    }

    public TextView getTitleTextView() {
        return mTitleTextView;
    }

    public ImageView getBackButton() {
        return mBackButton;
    }

    public ImageView getFullscreenButton() {
        return mFullscreenButton;
    }

    public View getThumbImageView() {
        return mThumbImageView;
    }

    /** Shows view in the "thumb" container, in place of any earlier thumb. */
    public void setThumbImageView(View view) {
        mThumbImageView = view;
        if (mThumbImageViewLayout != null && view != null) {
            mThumbImageViewLayout.removeAllViews();
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            mThumbImageViewLayout.addView(view, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            mThumbImageViewLayout.setVisibility(VISIBLE);
        }
    }

    /** Whether a tap on the thumb starts the video. */
    public void setThumbPlay(boolean thumbPlay) {
        mThumbPlay = thumbPlay;
        if (mThumbImageViewLayout != null) {
            mThumbImageViewLayout.setOnClickListener(thumbPlay ? v -> startPlayLogic() : null);
            mThumbImageViewLayout.setClickable(thumbPlay);
        }
    }

    /** Takes the video to play and shows its title; true when accepted. */
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        mUrl = url;
        mCache = cacheWithPlay;
        mTitle = title;
        if (mTitleTextView != null) {
            mTitleTextView.setText(title);
        }
        return true;
    }

    public void setReleaseWhenLossAudio(boolean releaseWhenLossAudio) {
        mReleaseWhenLossAudio = releaseWhenLossAudio;
    }

    /** Whether swipes on the video seek and change volume or brightness. */
    public void setIsTouchWiget(boolean isTouchWiget) {
        mIsTouchWiget = isTouchWiget;
    }

    public void setVideoAllCallBack(VideoAllCallBack callBack) {
        mVideoAllCallBack = callBack;
    }

    /** Makes this the manager's current player; nothing is decoded, so the thumb stays. */
    public void startPlayLogic() {
        GSYVideoManager.instance().setListener(this);
    }

    @Override
    public void onVideoPause() {
    }

    @Override
    public void onVideoResume() {
    }

    /** The video ended by itself: the thumb shows again and the callback hears of it. */
    public void onAutoCompletion() {
        showThumb();
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onAutoComplete(mUrl, mTitle, this);
        }
    }

    /** The video was stopped: the thumb shows again. */
    public void onCompletion() {
        showThumb();
    }

    /** Leaves full screen; this player never enters it. */
    protected void backToNormal() {
    }

    /** Full screen is not rebuilt: this player stays where it is and is returned. */
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        return this;
    }

    /** The activity this player's context wraps, or the context itself. */
    public Context getActivityContext() {
        Context context = getContext();
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context != null ? context : getContext();
    }

    private void showThumb() {
        if (mThumbImageViewLayout != null) {
            mThumbImageViewLayout.setVisibility(VISIBLE);
        }
    }
}
