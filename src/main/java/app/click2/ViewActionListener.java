/*
 * One object serving five callback interfaces, with the stored target cast to whatever the invoked
 * callback needs. Only onRefresh reads kind, routing to a screen-specific reload. The other
 * callbacks ignore kind and assume the target's type from the interface that fired, so the creator
 * must pair target with the listener it registers under. A mismatched pairing fails with
 * ClassCastException at the cast.
 */
package app.click2;

import android.view.View;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.goodsstate.GoodsStateListFragment;

import app.listener.CustomViewCallback;

import com.norritix.zp.ui.mine.FavoriteListActivity;
import com.norritix.zp.ui.settings.appeal.PunishActivity;
import com.norritix.zp.ui.settings.service.ContactCustomerServiceActivity;
import com.norritix.zp.view.videoplayer.NorriTixSmallVideoPlayer;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

import app.auth.core.ShanYanManager;

import message.MessageCenterFragment;

import com.shuyu.gsyvideoplayer.model.GSYModel;
import com.shuyu.gsyvideoplayer.player.IPlayerInitSuccessListener;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import search.GoodsSearchResultFragment;

import com.norritix.zp.databinding.ActivityContactCustomerServiceBinding;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public final class ViewActionListener implements androidx.core.view.accessibility.AccessibilityManagerCompat.TouchExplorationStateChangeListener, OnApplyWindowInsetsListener, SwipeRefreshLayout.OnRefreshListener, CustomViewCallback, IPlayerInitSuccessListener {
    /**
     * Read only by onRefresh: 2, 3, 4, 5 and 7 have their own cases, and any other value,
     * including 0, 1 and 6, reaches default.
     */
    public final int kind;
    /**
     * Cast on every call; the paths that call checkNotNullParameter reject a null target before
     * using it.
     */
    public final Object target;

    public ViewActionListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onOtherLoginClick() {
        // Independent of kind: the target must be the Function2 login callback.
        Function2 function2 = (Function2) this.target;
        Intrinsics.checkNotNullParameter(function2, "$loginListener");
        // The callback is invoked with code 1011 and a fixed message before the auth page is
        // closed.
        function2.invoke(1011, "\u70b9\u51fb\u5176\u4ed6\u65b9\u5f0f\u767b\u5f55");
        // The instance returned here is discarded; closeAuthPage is called statically on the next
        // line.
        ShanYanManager.getInstance().getClass();
        ShanYanManager.closeAuthPage();
    }

    @Override
    public final void onRefresh() {
        // Although default is written first, Java matches the numbered cases first, so only
        // unlisted kinds treat the target as ContactCustomerServiceActivity.
        switch (this.kind) {
            default:
                ContactCustomerServiceActivity contactCustomerServiceActivity = (ContactCustomerServiceActivity) this.target;
                Intrinsics.checkNotNullParameter(contactCustomerServiceActivity, "this$0");
                contactCustomerServiceActivity.getAdapter().refresh();
                // The count is reset right after the adapter refresh, so the label written below
                // always shows 0 after a pull-to-refresh.
                contactCustomerServiceActivity.selectedCount = 0;
                // Outside edit mode the count is reset without touching any label.
                if (contactCustomerServiceActivity.getAdapter().getEditMode()) {
                    ActivityContactCustomerServiceBinding binding = contactCustomerServiceActivity.mBinding;
                    // A null mBinding means it was never assigned; the Kotlin intrinsic then
                    // throws, naming the property.
                    if (binding != null) {
                        ((TextView) binding.create).setText(contactCustomerServiceActivity.getString(2131886434, Integer.valueOf(contactCustomerServiceActivity.selectedCount)));
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                        // If Intrinsics.throwUninitializedPropertyAccessException returns, this throw still ends the refresh instead of
                        // continuing with a null binding.
                        throw null;
                    }
                } else {
                    return;
                }
            case 2:
                GoodsStateListFragment goodsStateListFragment = (GoodsStateListFragment) this.target;
                Intrinsics.checkNotNullParameter(goodsStateListFragment, "this$0");
                goodsStateListFragment.loadData();
                return;
            case 3:
                MessageCenterFragment messageCenterFragment = (MessageCenterFragment) this.target;
                Intrinsics.checkNotNullParameter(messageCenterFragment, "this$0");
                // This refresh goes through the fragment's shared view model rather than a local
                // adapter.
                messageCenterFragment.mAppViewModel.refreshMessageCenter();
                return;
            case 4:
                FavoriteListActivity favoriteListActivity = (FavoriteListActivity) this.target;
                Intrinsics.checkNotNullParameter(favoriteListActivity, "this$0");
                favoriteListActivity.getAdapter().refresh();
                return;
            case 5:
                GoodsSearchResultFragment goodsSearchResultFragment = (GoodsSearchResultFragment) this.target;
                Intrinsics.checkNotNullParameter(goodsSearchResultFragment, "this$0");
                // The search is repeated with the stored searchKey, which may be null since it is
                // passed on unchecked.
                String str = goodsSearchResultFragment.searchKey;
                goodsSearchResultFragment.onResult(str, true);
                return;
            case 7:
                PunishActivity punishActivity = (PunishActivity) this.target;
                Intrinsics.checkNotNullParameter(punishActivity, "this$0");
                punishActivity.getAdapter().refresh();
                return;
        }
    }

    /**
     * The target must be NorriTixSmallVideoPlayer; restoreMuteState runs once the native player
     * reports init, with no null check and no use of kind.
     */
    @Override
    public final void onPlayerInitSuccess(IjkMediaPlayer ijkMediaPlayer, GSYModel data) {
        ((NorriTixSmallVideoPlayer) this.target).restoreMuteState();
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        // material's SearchView insets hook (library internals): nothing in the app reaches it
        /*
        SearchView.a((SearchView) this.target, insets);
        */
        // Insets are returned unchanged, so child views still receive them.
        return insets;
    }

    /**
     * The empty body means touch-exploration changes delivered to this object have no effect.
     */
    @Override
    public final void onTouchExplorationStateChanged(boolean enabled) {
        // material's SearchBar touch-exploration hook (library internals): nothing in the app reaches it
        /*
        SearchBar searchBar = (SearchBar) this.target;
        searchBar.setFocusableInTouchMode(enabled);
        */
    }
}
