/*
 * Reacts to app bar scrolling for one of two fragments, picked by type: 0 treats the target as a
 * HomeFragment, and any other value treats it as a MineFragment. On the home screen it records the
 * offset and enables pull-to-refresh only at full expansion. When the collapse state changes, it
 * also updates the host activity's tab icon and the list ViewModel's appBarExpanded. On the
 * profile screen it works out from view heights whether the toolbar shows, stores that on the
 * fragment, and sets toolbar visibility and, while resumed, the status bar mode.
 */
package app.goods.ui;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelLazy;
import common.StatusBarExtKt;
import app.main.HomeTabIconHost;
import app.paging.BaseFragment;
import app.ui.adapter.BannerImageAdapter;
import app.ui.adapter.GoodsCardAdapter2;
import app.util3.ViewScreenUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.norritix.zp.ui.goods.GoodsListViewModel;
import mine.MineFragment;
import com.norritix.zp.databinding.ProfileBinding;
import com.norritix.zp.databinding.SearchEntryBinding;

public final class ScrollOffsetListener implements AppBarLayout.OnOffsetChangedListener {

    public final int type;

    public final BaseFragment target;

    public ScrollOffsetListener(BaseFragment target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        int visible = 0;
        boolean showToolbar = true;
        switch (type) {
            case 0: {
                HomeFragment home = (HomeFragment) target;
                // AppBarLayout reports 0 when fully expanded and increasingly negative offsets
                // while collapsing. The offset is stored before the binding checks, which throw
                // NullPointerException if the view binding is gone.
                home.setVerticalOffset(verticalOffset);
                // Pull-to-refresh only works while the app bar is fully expanded.
                if (verticalOffset >= 0) {
                    SearchEntryBinding binding = home.getBinding();
                    kotlin.jvm.internal.Intrinsics.checkNotNull(binding);
                    binding.swRefresh.setEnabled(true);
                } else {
                    SearchEntryBinding binding = home.getBinding();
                    kotlin.jvm.internal.Intrinsics.checkNotNull(binding);
                    // The layout is disabled only while it is not refreshing; otherwise it
                    // keeps its current enabled state.
                    if (!binding.swRefresh.isRefreshing()) {
                        SearchEntryBinding binding1 = home.getBinding();
                        kotlin.jvm.internal.Intrinsics.checkNotNull(binding1);
                        binding1.swRefresh.setEnabled(false);
                    }
                }
                // The collapsed state is tracked only while the banner or the goods list has
                // items. With both empty, the state stays unchanged.
                if (home.getBannerAdapter().getItemCount() != 0
                        || home.getHotGoodsAdapter().getItemCount() != 0) {
                    // 0 = app bar fully collapsed, 1 = not collapsed
                    int state;
                    // Example: a totalScrollRange of 300 with offset -300 gives state 0; offset
                    // -120 gives 1.
                    if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                        state = 0;
                    } else {
                        state = 1;
                    }
                    // getInitialTabIndex holds the last state, so the icon and ViewModel are
                    // updated only on a change, not on every scroll step. If the activity is not a
                    // HomeTabIconHost, the state is still recorded and nothing else is updated
                    // until the state flips again.
                    if (home.getInitialTabIndex() != state) {
                        home.setInitialTabIndex(state);
                        FragmentActivity activity = home.requireActivity();
                        if (activity instanceof HomeTabIconHost) {
                            GoodsListViewModel listViewModel = home.getMGoodsListViewModel();
                            if (state == 0) {
                                ((HomeTabIconHost) activity).setHomeTabIcon(2131231053);
                                listViewModel.appBarExpanded = false;
                            } else {
                                ((HomeTabIconHost) activity).setHomeTabIcon(2131231052);
                                listViewModel.appBarExpanded = true;
                            }
                        }
                    }
                }
                return;
            }
            default: {
                MineFragment mine = (MineFragment) target;
                ProfileBinding binding = mine.binding;
                kotlin.jvm.internal.Intrinsics.checkNotNull(binding);
                int height = binding.appBar.getHeight();
                ProfileBinding binding1 = mine.binding;
                kotlin.jvm.internal.Intrinsics.checkNotNull(binding1);
                int remaining = height - binding1.toolbar.getMinimumHeight();
                ProfileBinding binding2 = mine.binding;
                kotlin.jvm.internal.Intrinsics.checkNotNull(binding2);
                // Example: an appBar of 800, a toolbar minimum of 150 and a tabLayout of 100 leave
                // 550 + verticalOffset. While that exceeds dpToPx(0) the toolbar is hidden, so it
                // appears once the bar has collapsed by about 550 pixels.
                if (remaining - binding2.tabLayout.getHeight() + verticalOffset > ViewScreenUtils.dpToPx(0)) {
                    showToolbar = false;
                }
                mine.toolbarShown = showToolbar;
                // toolbarShown is updated on every callback, but the status bar call is made only
                // while the fragment is resumed.
                if (mine.isResumed()) {
                    StatusBarExtKt.setStatusBarLightMode(mine, showToolbar);
                }
                ProfileBinding binding3 = mine.binding;
                kotlin.jvm.internal.Intrinsics.checkNotNull(binding3);
                View toolbar = binding3.toolbar;
                // 8 is View.GONE; visible stays 0, which is View.VISIBLE.
                toolbar.setVisibility(!showToolbar ? 8 : visible);
                return;
            }
        }
    }
}
