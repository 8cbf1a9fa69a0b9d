/*
 * Handles clicks for several views and screens through one listener type. The kind picks the
 * action and target holds the object it acts on. Actions retry paged loads, reload addresses, fire
 * share and sort callbacks, open user home or search routes, confirm a book selection with an
 * analytics event, and switch a video player to fullscreen.
 */
package app.ui.personal;

import android.content.Context;
import android.view.View;

import com.didi.drouter.router.Request;
import com.umeng.analytics.MobclickAgent;
import com.norritix.zp.data.model.SimpleUser;
import com.norritix.zp.ui.settings.address.AddressBookActivity;
import com.norritix.zp.view.CommonListPostBottomView;
import com.norritix.zp.view.CommonListUserInfoView2;
import com.norritix.zp.view.CommonSearchView;
import com.norritix.zp.view.SortView;
import com.norritix.zp.view.bookdrawer.BookDrawerView;
import com.norritix.zp.view.videoplayer.NorriTixSmallVideoPlayer;

import app.context.AppContextHolder;

import kotlin.jvm.internal.Intrinsics;

import search.GoodsSearchResultFragment;

import text.StringUtils;

public final class PersonalClickListener implements View.OnClickListener {

    // Selects which of the click actions below this listener runs.
    public final int kind;

    /**
     * Its runtime type must match what the branch for kind casts it to, or the click throws
     * ClassCastException.
     */
    public final Object target;

    public PersonalClickListener(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Object obj = this.target;
        switch (this.kind) {
            case 0:
                PersonalGoodsFragment personalGoodsFragment = (PersonalGoodsFragment) obj;
                // retry() re-runs the last failed page load of the fragment's paging adapter; kind
                // 1 does the same for the search results.
                personalGoodsFragment.getAdapter().retry();
                return;
            case 1:
                GoodsSearchResultFragment goodsSearchResultFragment = (GoodsSearchResultFragment) obj;
                goodsSearchResultFragment.getAdapter().retry();
                return;
            case 2:
                AddressBookActivity addressBookActivity = (AddressBookActivity) obj;
                addressBookActivity.loadAddresses();
                return;
            case 3:
                CommonListPostBottomView commonListPostBottomView = (CommonListPostBottomView) obj;
                commonListPostBottomView.onShareClick.invoke();
                return;
            case 4:
                SimpleUser simpleUser = (SimpleUser) obj;
                Request.build("norritix://app/app/personal_home")
                        .putExtra("user_id", simpleUser.getUserId()).start(null, null);
                return;
            case 5:
                CommonSearchView commonSearchView = (CommonSearchView) obj;
                // A blank key does nothing, so the search route never opens without a key.
                if (!StringUtils.isBlank(commonSearchView.getCurrentSearchKey())) {
                    Request.build("norritix://app/app/search")
                            .putExtra("default_search_key", commonSearchView.getCurrentSearchKey()).start(null, null);
                    return;
                }
                return;
            case 6:
                SortView sortView = (SortView) obj;
                // Clicking while sort type 2 is active flips the direction; any other type
                // switches to type 2 ascending. Example: type 2 ascending becomes type 2
                // descending, and type 1 becomes type 2 ascending.
                if (sortView.sortType == 2) {
                    sortView.ascending = !sortView.ascending;
                } else {
                    sortView.ascending = true;
                    sortView.sortType = 2;
                }
                // The callback gets the new type and direction before the styles refresh, so it
                // sees the state the view then shows.
                sortView.onSortListener.invoke(Integer.valueOf(sortView.sortType), Boolean.valueOf(sortView.ascending));
                sortView.updateStyles();
                return;
            case 7:
                BookDrawerView bookDrawerView = (BookDrawerView) obj;
                // Throws if the application context is unset, before any event is sent or any
                // selection is reported.
                Context context = AppContextHolder.applicationContext;
                if (context == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("applicationContext");
                    throw null;
                }
                MobclickAgent.onEvent(context, "donate_filter_confirm");
                // Passes the drawer's currently selected book to its select callback.
                bookDrawerView.getSelectListener().invoke(bookDrawerView.getSelectedBook());
                return;
            default:
                // Every kind outside 0 to 7 lands here and treats target as the video player.
                NorriTixSmallVideoPlayer norriTixSmallVideoPlayer = (NorriTixSmallVideoPlayer) obj;
                norriTixSmallVideoPlayer.startWindowFullscreen(norriTixSmallVideoPlayer.getActivityContext(), false, false);
                return;
        }
    }
}
