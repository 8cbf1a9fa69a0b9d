/*
 * Brings the post detail like area to its final state. It shows likeCount formatted by
 * DataStoreExt.formatCount, recolours the text, re-enables the like button and hides the like
 * animation view. The activity's mBinding is read again before each step, so the binding must be
 * initialised before this runs.
 */
package app.community.ui;

import android.view.View;
import android.widget.TextView;

import com.norritix.zp.ui.community.PostDetailActivity;

import kotlin.jvm.internal.Intrinsics;
import app.datastore.DataStoreExt;
import app.util3.ViewUtils;
import com.norritix.zp.databinding.ActivityPostDetailBinding;

/**
 * Runnable to update like button and text view
 */
public final class LikeUpdateRunnable implements Runnable {
    public final PostDetailActivity activity;
    public final int likeCount;
    public LikeUpdateRunnable(PostDetailActivity activity, int likeCount) { this.activity = activity; this.likeCount = likeCount; }
    @Override public final void run() {
		PostDetailActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        ActivityPostDetailBinding activityPostDetailBinding = activity.mBinding;
        // Each access throws an uninitialized-property exception if mBinding is still null, and
        // that stops the remaining updates.
        if (activityPostDetailBinding == null) { Intrinsics.throwUninitializedPropertyAccessException("mBinding"); throw null; }
        activityPostDetailBinding.likeText.setText(DataStoreExt.formatCount(this.likeCount));
        ActivityPostDetailBinding activityPostDetailBinding2 = activity.mBinding;
        if (activityPostDetailBinding2 == null) { Intrinsics.throwUninitializedPropertyAccessException("mBinding"); throw null; }
		TextView textView = activityPostDetailBinding2.likeText;
        Intrinsics.checkNotNullExpressionValue(textView, "likeText");
        ViewUtils.setTextColorRes(textView, 2131099704);
        ActivityPostDetailBinding activityPostDetailBinding3 = activity.mBinding;
        if (activityPostDetailBinding3 == null) { Intrinsics.throwUninitializedPropertyAccessException("mBinding"); throw null; }
        // The button is enabled again here, after the count and colour are updated.
        activityPostDetailBinding3.likeButton.setEnabled(true);
        ActivityPostDetailBinding activityPostDetailBinding4 = activity.mBinding;
        if (activityPostDetailBinding4 == null) { Intrinsics.throwUninitializedPropertyAccessException("mBinding"); throw null; }
		View view = activityPostDetailBinding4.likeAnim;
        Intrinsics.checkNotNullExpressionValue(view, "likeAnim");
		// 8 is View.GONE, so the animation view stops taking layout space as well as becoming
		// invisible.
		view.setVisibility(8);
    }
}
