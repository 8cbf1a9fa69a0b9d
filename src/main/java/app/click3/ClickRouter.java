/*
 * Dispatches a view click to one of eleven actions chosen by kind, casting payload to the type
 * that action needs. Kinds 0 to 9 each have a case and any other value falls to the default, so
 * the payload must match the kind or the cast throws ClassCastException. Several actions first log
 * an analytics event through the process-wide application context, which must be set before the
 * click or the Kotlin helper throws.
 */
package app.click3;

import app.dialog.MenuDialog;

import adapter2.PostDetailAdapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import search.DefaultSearchResultFragment;

import com.didi.drouter.router.Request;
import com.umeng.analytics.MobclickAgent;
import com.norritix.zp.data.model.Message;
import com.norritix.zp.ui.mine.FavoriteListActivity;
import com.norritix.zp.ui.mine.LoveValueDetailActivity;
import com.norritix.zp.ui.personal.PersonalHomeActivity;
import com.norritix.zp.ui.search.SearchActivity;
import com.norritix.zp.ui.settings.AboutActivity;
import com.norritix.zp.view.SettingCountView;
import com.norritix.zp.view.barrage.GoodsBarrageTipView;

import app.di.AppViewModel;

import kotlin.collections.MapsKt;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

import app.context.AppContextHolder;


import kotlin.Pair;

public final class ClickRouter implements View.OnClickListener {
    /**
     * Fixed at construction; picks the case in onClick.
     */
    public final int kind;
    /**
     * Object the chosen case casts and acts on, for example a Message for kind 0, a WebView for
     * kind 8 and a GoodsBarrageTipView for any unlisted kind.
     */
    public final Object payload;

    public ClickRouter(int i, Object obj) {
        this.kind = i;
        this.payload = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                // Kind 0 builds a DRouter request from the link of the message's button and starts
                // it with no context or callback.
                Message message = (Message) this.payload;
                Intrinsics.checkNotNullParameter(message, "$item");
                Request.build(message.getButton().getLinkUrl()).start(null, null);
                return;
            case 1:
                // Kind 1 only asks the list adapter to refresh; no null check is made on the
                // activity.
                FavoriteListActivity favoriteListActivity = (FavoriteListActivity) this.payload;
                favoriteListActivity.getAdapter().refresh();
                return;
            case 2:
                LoveValueDetailActivity loveValueDetailActivity = (LoveValueDetailActivity) this.payload;
                Intrinsics.checkNotNullParameter(loveValueDetailActivity, "this$0");
                // The helper call throws when the context was never set, so the throw null after
                // it only marks the branch as ending and no event is sent.
                Context context = AppContextHolder.applicationContext;
                if (context == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("applicationContext");
                    throw null;
                }
                MobclickAgent.onEvent(context, "love_value_detail_get");
                // Kind 2 also needs mAppViewModel assigned before the click, or the same
                // uninitialized-property exception is thrown after the event has already been
                // logged.
                AppViewModel appViewModel = loveValueDetailActivity.mAppViewModel;
                if (appViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mAppViewModel");
                    throw null;
                }
                // The last lambda just returns Unit, so nothing follows once the sign-in page is
                // opened.
                appViewModel.openDailySignInPage(loveValueDetailActivity, false, () -> kotlin.Unit.INSTANCE);
                return;
            case 3:
                FragmentActivity fragmentActivity = (PersonalHomeActivity) this.payload;
                Intrinsics.checkNotNullParameter(fragmentActivity, "this$0");
                // Kind 3 shows the action dialog with only the last flag set; the tag string lets
                // the fragment manager find the dialog again later.
                MenuDialog.Factory.newInstance(null, false, false, false, false, false, false, true).show(fragmentActivity.getSupportFragmentManager(), "CommonActionDialogFragment");
                return;
            case 4:
                DefaultSearchResultFragment defaultSearchResultFragment = (DefaultSearchResultFragment) this.payload;
                Intrinsics.checkNotNullParameter(defaultSearchResultFragment, "this$0");
                // Kind 4 reruns the search for the fragment's current keyword, passing true
                // through to onResult.
                defaultSearchResultFragment.onResult(defaultSearchResultFragment.getKeyword(), true);
                return;
            case 5:
                SearchActivity searchActivity = (SearchActivity) this.payload;
                Intrinsics.checkNotNullParameter(searchActivity, "this$0");
                searchActivity.finish();
                return;
            case 6:
                PostDetailAdapter postDetailAdapter = (PostDetailAdapter) this.payload;
                Intrinsics.checkNotNullParameter(postDetailAdapter, "this$0");
                // Kind 6 builds a one-entry map all=post, so isEmpty is false and the event is
                // sent with that map as its parameters.
                Map params = MapsKt.mapOf(new Pair<>("all", "post"));
                if (params.isEmpty()) {
                    Context context2 = AppContextHolder.applicationContext;
                    if (context2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("applicationContext");
                        throw null;
                    }
                    MobclickAgent.onEvent(context2, "search_result_item_click");
                } else {
                    Context context3 = AppContextHolder.applicationContext;
                    if (context3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("applicationContext");
                        throw null;
                    }
                    MobclickAgent.onEventObject(context3, "search_result_item_click", params);
                }
                // Logging comes first; then the adapter's own click callback receives its post
                // data.
                postDetailAdapter.getOnItemClick().invoke(postDetailAdapter.getPostData());
                return;
            case 7:
                AboutActivity aboutActivity = (AboutActivity) this.payload;
                Intrinsics.checkNotNullParameter(aboutActivity, "this$0");
                // Kind 7 hands a fixed web address to whatever app handles ACTION_VIEW; with none
                // installed, startActivity throws ActivityNotFoundException.
                Uri uri = Uri.parse("https://beian.miit.gov.cn");
                aboutActivity.startActivity(new Intent("android.intent.action.VIEW", uri));
                return;
            case 8:
                WebView webView = (WebView) this.payload;
                // Kind 8 is the only case that accepts a null payload; it then does nothing.
                if (webView != null) {
                    webView.reload();
                    return;
                }
                return;
            case 9:
                SettingCountView settingCountView = (SettingCountView) this.payload;
                Intrinsics.checkNotNullParameter(settingCountView, "this$0");
                int count = settingCountView.getCount();
                // Kind 9 decrements but never below minCount: count 3 with minCount 1 becomes 2,
                // while count 1 stays 1.
                if (count > settingCountView.minCount) {
                    settingCountView.setCount(count - 1);
                    return;
                }
                return;
            default:
                GoodsBarrageTipView goodsBarrageTipView = (GoodsBarrageTipView) this.payload;
                Intrinsics.checkNotNullParameter(goodsBarrageTipView, "this$0");
                // Any other kind hides the tip view; 8 is View.GONE, so the view also stops taking
                // layout space.
                goodsBarrageTipView.setVisibility(8);
                return;
        }
    }
}
