/*
 * Runs the video-detail Hilt injection once, when the owner activity's context first becomes
 * available, using the owner's shared component.
 */
package app.goods.ui;

import android.content.Context;

import com.norritix.zp.ui.goods.VideoDetailActivity;

public final class VideoDetailInjectListener implements androidx.activity.contextaware.OnContextAvailableListener {

    public final BaseVideoPlayerActivity owner;

    public VideoDetailInjectListener(BaseVideoPlayerActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void onContextAvailable(Context context) {
        BaseVideoPlayerActivity owner = this.owner;
        if (!owner.injected) {
            // Set first, so a later callback, or an injection that throws, does not run it again.
            // The casts throw ClassCastException for any other component or owner type.
            owner.injected = true;
            VideoDetailInjector injector = (VideoDetailInjector) owner.generatedComponent();
            VideoDetailActivity activity = (VideoDetailActivity) owner;
            injector.inject();
        }
    }
}
