/*
 * Switches the personal home header between its expanded and collapsed looks as the app bar
 * scrolls. On each offset change it decides whether the header has reached the bottom layout's
 * minimum height and updates the status bar. It then toggles the toolbar avatar, the thumb and
 * badge icons, and the bottom layout's background. All state lives in the activity's binding, and
 * nothing is remembered between calls, so every callback reapplies the full look.
 */
package app.ui.personal;

import android.view.View;

import statusbar.StatusBarUtils;

import app.util3.ViewScreenUtils;

import com.google.android.material.appbar.AppBarLayout;
import com.norritix.zp.R;
import com.norritix.zp.ui.personal.PersonalHomeActivity;

import kotlin.jvm.internal.Intrinsics;

import ui.binding.HomeHeaderBinding;

public final class ToolbarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    /**
     * Supplies the binding and resources; its binding must be initialized before the app bar
     * reports offsets.
     */
    public final PersonalHomeActivity activity;

    public ToolbarOffsetListener(PersonalHomeActivity activity) {
        this.activity = activity;
    }

    @Override // com.google.android.material.appbar.AppBarLayout.OnOffsetChangedListener
    public final void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        PersonalHomeActivity personalHomeActivity = this.activity;
        HomeHeaderBinding homeHeaderBinding = personalHomeActivity.binding;
        // Every binding access in this method repeats this check and throws a Kotlin
        // uninitialized-property exception if the binding is unset.
        if (homeHeaderBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }
        int height = homeHeaderBinding.appBar.getHeight();
        HomeHeaderBinding homeHeaderBinding3 = personalHomeActivity.binding;
        if (homeHeaderBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }
        // The toolbar counts as collapsed once the header has scrolled down to the list's minimum height.
        boolean collapsed = false;
        // The offset grows more negative as the app bar scrolls up. Example: with height 600,
        // minimum height 150 and offset -450, the left side is 0, and collapse holds once that is
        // at or below the dpToPx(0) threshold.
        if ((height - homeHeaderBinding3.bottomLayout.getMinimumHeight()) + i <= ViewScreenUtils.dpToPx(0)) {
            collapsed = true;
        }
        // Runs on every offset change, not only when the collapsed state flips.
        StatusBarUtils.setStatusBar(personalHomeActivity, collapsed, true);
        // The collapsed look shows the toolbar avatar (0 is View.VISIBLE), swaps in the ic_start
        // and ic_badge icons and paints the bottom layout in the primary color. The early return
        // keeps the expanded look from being applied afterwards.
        if (collapsed) {
            HomeHeaderBinding homeHeaderBinding4 = personalHomeActivity.binding;
            if (homeHeaderBinding4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                throw null;
            }
            View toolbarAvatar = homeHeaderBinding4.avatarTwoView;
            toolbarAvatar.setVisibility(0);
            HomeHeaderBinding homeHeaderBinding5 = personalHomeActivity.binding;
            if (homeHeaderBinding5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                throw null;
            }
            homeHeaderBinding5.thumbImage.setImageResource(R.drawable.ic_start);
            HomeHeaderBinding homeHeaderBinding6 = personalHomeActivity.binding;
            if (homeHeaderBinding6 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                throw null;
            }
            homeHeaderBinding6.badgeImage.setImageResource(R.drawable.ic_badge);
            HomeHeaderBinding homeHeaderBinding7 = personalHomeActivity.binding;
            if (homeHeaderBinding7 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                throw null;
            }
            // Resources.getColor resolves the color without a theme.
            homeHeaderBinding7.bottomLayout.setBackgroundColor(personalHomeActivity.getResources().getColor(R.color.colorPrimary));
            return;
        }
        HomeHeaderBinding homeHeaderBinding8 = personalHomeActivity.binding;
        if (homeHeaderBinding8 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }
        View toolbarAvatar2 = homeHeaderBinding8.avatarTwoView;
        // 8 is View.GONE, so the toolbar avatar takes no space while expanded.
        toolbarAvatar2.setVisibility(8);
        HomeHeaderBinding homeHeaderBinding9 = personalHomeActivity.binding;
        if (homeHeaderBinding9 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }
        // The expanded look uses the ic_start_border and ic_border icons instead.
        homeHeaderBinding9.thumbImage.setImageResource(R.drawable.ic_start_border);
        HomeHeaderBinding homeHeaderBinding10 = personalHomeActivity.binding;
        if (homeHeaderBinding10 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }
        homeHeaderBinding10.badgeImage.setImageResource(R.drawable.ic_border);
        HomeHeaderBinding homeHeaderBinding11 = personalHomeActivity.binding;
        if (homeHeaderBinding11 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }
        // Clearing the background removes the primary color set while collapsed.
        homeHeaderBinding11.bottomLayout.setBackground(null);
    }
}
