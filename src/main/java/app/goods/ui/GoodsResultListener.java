/*
 * Reacts to two kinds of fragment result on a goods detail screen, and the mode fixed at
 * construction picks which. Mode 0 reads a chosen menu item: one action opens a goods-state dialog
 * and listens for its close_goods result, another opens a web route, and other items are ignored.
 * Any other mode reads a receive_result code and shows success, a shortage warning or the login
 * flow, logging analytics for the failure cases.
 */
package app.goods.ui;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentResultListener;
import app.auth.task.AppConstants;
import app.calculator.GoodsStateDialogFragment;
import app.community.ui.FragmentResultDispatcher;
import app.dialog.MenuAction;
import app.dialog.MessageDialog;
import app.util2.ToastUtils;
import app.context.AppContextHolder;
import com.didi.drouter.router.Request;
import com.umeng.analytics.MobclickAgent;
import com.norritix.zp.R;
import com.norritix.zp.dialog.common.MenuItem;
import com.norritix.zp.ui.goods.GoodsDetailFragment;
import kotlin.jvm.internal.Intrinsics;

public final class GoodsResultListener implements FragmentResultListener {
    /**
     * 0 handles menu results; every other value handles receive results.
     */
    public final int mode;
    public final GoodsDetailFragment owner;

    public GoodsResultListener(GoodsDetailFragment goodsDetailFragment, int mode) {
        this.mode = mode;
        this.owner = goodsDetailFragment;
    }

    @Override
    public final void onFragmentResult(String str, Bundle bundle) {
        int mode = this.mode;
        GoodsDetailFragment goodsDetailFragment = this.owner;
        switch (mode) {
            case 0:
                Intrinsics.checkNotNullParameter(goodsDetailFragment, "this$0");
                Intrinsics.checkNotNullParameter(str, "<anonymous parameter 0>");
                Intrinsics.checkNotNullParameter(bundle, "result");
                MenuItem menuItem = (MenuItem) bundle.getParcelable("menu_item");
                // A missing item or type maps to -1, which matches neither action and ends the
                // handler.
                MenuAction type = menuItem != null ? menuItem.getType() : null;
                int action = type == null ? -1 : GoodsDetailFragment.menuCase(type);
                if (action == 1) {
                    String goodsId = goodsDetailFragment.getGoodsId();
                    // Throws if the fragment has no goods id, so the dialog is never given a null
                    // id.
                    Intrinsics.checkNotNullExpressionValue(goodsId, "<get-mGoodsId>(...)");
                    GoodsStateDialogFragment closeGoodsDialog = new GoodsStateDialogFragment();
                    Bundle arguments = new Bundle();
                    arguments.putString("goods_id", goodsId);
                    closeGoodsDialog.setArguments(arguments);
                    closeGoodsDialog.show(goodsDetailFragment.getChildFragmentManager(), "CloseGoodsDialogFragment");
                    // The close_goods listener is tied to the child manager and the view
                    // lifecycle, so it stops with the view; each pick of this action registers it
                    // again for the same key.
                    goodsDetailFragment.getChildFragmentManager().setFragmentResultListener("close_goods", goodsDetailFragment.getViewLifecycleOwner(), new FragmentResultDispatcher(2, goodsDetailFragment));
                    return;
                }
                if (action != 2) {
                    return;
                }
                // The route request carries the URL constant as the url2 extra, and start receives
                // null for both its arguments.
                Request.build("norritix://app/app/web").putExtra("url2", AppConstants.RULE_NEWBIE).start(null, null);
                return;
            default:
                Intrinsics.checkNotNullParameter(goodsDetailFragment, "this$0");
                Intrinsics.checkNotNullParameter(str, "<anonymous parameter 0>");
                Intrinsics.checkNotNullParameter(bundle, "result");
                // getInt yields 0 when the key is absent, and 0, like any code other than 1, 2 or
                // 3, does nothing.
                int receiveResult = bundle.getInt("receive_result");
                if (receiveResult != 1) {
                    if (receiveResult != 2) {
                        // Code 3 logs a not_login failure and sends the user to login.
                        if (receiveResult == 3) {
                            Context context = AppContextHolder.applicationContext;
                            if (context == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("applicationContext");
                                throw null;
                            }
                            MobclickAgent.onEvent(context, "donate_apply_fail", "not_login");
                            goodsDetailFragment.navigateToLogin();
                            return;
                        }
                        return;
                    }
                    // Code 2 logs a love_not_enough failure, then shows a warning dialog whose
                    // action is a ShowGoodsDialogAction bound to this fragment.
                    Context context2 = AppContextHolder.applicationContext;
                    if (context2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("applicationContext");
                        throw null;
                    }
                    MobclickAgent.onEvent(context2, "donate_apply_fail", "love_not_enough");
                    FragmentActivity requireActivity = goodsDetailFragment.requireActivity();
                    Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity(...)");
                    MessageDialog.MessageDialogs.showWarning(requireActivity, new ShowGoodsDialogAction(goodsDetailFragment));
                    return;
                }
                // Code 1 shows a success toast, then refreshes the host activity.
                ToastUtils.showToastRes(R.string.receive_success);
                GoodsDetailFragment.refreshHostActivity(goodsDetailFragment);
                return;
        }
    }
}
