/*
 * Restyles the talk detail status bar and toolbar on every app bar offset change. It chooses the
 * collapsed or expanded look by comparing the scrolled distance with a 124dp threshold. Each call
 * rewrites the title visibility, the report icon and the toolbar background through the activity's
 * view binding, so that binding must be assigned before the first offset change.
 */
package app.community.ui;

import android.view.View;

import statusbar.StatusBarUtils;
import app.util3.ViewScreenUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.norritix.zp.R;
import com.norritix.zp.ui.community.TalkDetailActivity;
import com.norritix.zp.databinding.TalkDetailBinding;

/**
 * Switches the toolbar style once the app bar has scrolled 124dp or more.
 */
public final class TalkDetailAppBarListener implements AppBarLayout.OnOffsetChangedListener {

    /**
     * The activity whose binding and resources every callback writes to.
     */
    public final TalkDetailActivity activity;

    public TalkDetailAppBarListener(TalkDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        int REQUEST_NONE = TalkDetailActivity.REQUEST_NONE;
        TalkDetailActivity activity = this.activity;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
        // AppBarLayout reports offsets as zero or negative while collapsing, so the absolute value
        // is compared. At 3x density, 124dp is 372px: an offset of -400 gives the collapsed style
        // and -300 the expanded one.
        boolean z = Math.abs(i) >= ViewScreenUtils.dpToPx(124);
        // The status bar follows the same collapsed flag on every callback, not only when the
        // state changes.
        StatusBarUtils.setStatusBarStyle(activity, z, true);
        if (z) {
            TalkDetailBinding binding = activity.mBinding;
            if (binding == null) {
                // mBinding is late-initialised, so an offset change before it is assigned throws
                // here.
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                throw null;
            }
            View toolbarTitle = binding.toolbarTitle;
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(toolbarTitle, "toolbarTitle");
            // 0 is View.VISIBLE; the title shows only in the collapsed state.
            toolbarTitle.setVisibility(0);
            TalkDetailBinding binding2 = activity.mBinding;
            if (binding2 == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                throw null;
            }
            binding2.toolbarIcon.setImageResource(R.drawable.ic_toolbar_report);
            TalkDetailBinding binding3 = activity.mBinding;
            if (binding3 == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                throw null;
            }
            int color = activity.getResources().getColor(R.color.color_f7f7f7);
            // The collapsed toolbar gets a solid color from resources in place of the transparent
            // background used when expanded.
            binding3.toolbarLayout.setBackgroundColor(color);
            // Returning here keeps the expanded-state changes below from undoing the collapsed
            // style.
            return;
        }
        TalkDetailBinding binding4 = activity.mBinding;
        if (binding4 == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }
        View toolbarTitle2 = binding4.toolbarTitle;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(toolbarTitle2, "toolbarTitle");
        // 8 is View.GONE, so the hidden title takes no space in the expanded toolbar.
        toolbarTitle2.setVisibility(8);
        TalkDetailBinding binding5 = activity.mBinding;
        if (binding5 == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }
        binding5.toolbarIcon.setImageResource(R.drawable.ic_toolbar_report_white);
        TalkDetailBinding binding6 = activity.mBinding;
        if (binding6 == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }
        // Removing the background leaves the expanded toolbar with no fill of its own.
        binding6.toolbarLayout.setBackground(null);
    }
}
