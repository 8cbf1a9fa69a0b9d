/*
 * Handles the text picked from the order menu and turns it into the next step. That step is the
 * view listener's action for get_lottery_status_now, a close-goods dialog, a delete dialog, or an
 * ApplyCloseOrExtensionDialog of type 1, 3 or 2. Each branch compares the chosen text with a
 * string resource read from the view's context, so matching follows the current locale's strings.
 * Dialogs are shown on the captured fragment manager, and most branches register a follow-up
 * result listener bound to the lifecycle owner and the button view. Text matching none of the
 * resources is ignored.
 */
package order;

import text.TimeFormats;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import app.click2.CallbackDispatcher;
import com.norritix.zp.R;
import com.norritix.zp.data.model.Goods;
import com.norritix.zp.view.GoodsOrderBottomMultiButtonView;
import app.community.ui.FragmentResultDispatcher;
import app.community.ui.FragmentResultHandler;
import app.calculator.ApplyCloseOrExtensionDialog;
import app.calculator.GoodsDetailDialog;
import app.calculator.GoodsStateDialogFragment;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import app.util2.ToastUtils;

public final class OrderMenuResultListener implements androidx.fragment.app.FragmentResultListener {

    public final GoodsOrderBottomMultiButtonView buttonView;
    public final String goodsId;
    public final FragmentManager fragmentManager;
    public final androidx.lifecycle.LifecycleOwner lifecycleOwner;
    public final String orderId;
    public final Goods goods;
    public final String applyId;
    public final Long renewTime;

    public OrderMenuResultListener(GoodsOrderBottomMultiButtonView view, String str, FragmentManager fragmentManager, androidx.lifecycle.LifecycleOwner lifecycleOwner, String str2, Goods goods, String str3, Long l) {
        this.buttonView = view;
        this.goodsId = str;
        this.fragmentManager = fragmentManager;
        this.lifecycleOwner = lifecycleOwner;
        this.orderId = str2;
        this.goods = goods;
        this.applyId = str3;
        this.renewTime = l;
    }

    @Override
    public final void onFragmentResult(String requestKey, Bundle result) {
        GoodsOrderBottomMultiButtonView buttonView = this.buttonView;
        Intrinsics.checkNotNullParameter(buttonView, "this$0");
        String goodsId = this.goodsId;
        Intrinsics.checkNotNullParameter(goodsId, "$goodsId");
        // The request key is not read. In the shown code this listener is registered only under
        // "chooseMenu".
        Intrinsics.checkNotNullParameter(requestKey, "<anonymous parameter 0>");
        Intrinsics.checkNotNullParameter(result, "result");
        // The chosen menu entry is identified by its display text
        String string = result.getString("text");
        // getString returns null when the bundle has no "text". Null equals none of the resource
        // strings, so such a result falls through every branch and does nothing.
        if (Intrinsics.areEqual(string, buttonView.getContext().getString(R.string.get_lottery_status_now))) {
            GoodsOrderBottomMultiButtonView.Listener listener = buttonView.listener;
            if (listener != null) {
                // The first item goes to the view's listener with the goods id. With no listener
                // set, it is ignored.
                listener.onAction(goodsId);
                return;
            }
            return;
        }
        boolean a = Intrinsics.areEqual(string, buttonView.getContext().getString(R.string.cancel_goods));
        FragmentManager fragmentManager = this.fragmentManager;
        androidx.lifecycle.LifecycleOwner lifecycleOwner = this.lifecycleOwner;
        // The cancel_goods branch hands the goods id to GoodsStateDialogFragment and routes its
        // "close_goods" result to a FragmentResultHandler built with 5 and this view.
        if (a) {
            GoodsStateDialogFragment goodsStateDialogFragment = new GoodsStateDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putString("goods_id", goodsId);
            goodsStateDialogFragment.setArguments(bundle);
            goodsStateDialogFragment.show(fragmentManager, "CloseGoodsDialogFragment");
            fragmentManager.setFragmentResultListener("close_goods", lifecycleOwner, new FragmentResultHandler(5, buttonView));
        } else {
            boolean a2 = Intrinsics.areEqual(string, buttonView.getContext().getString(R.string.delete_order_menu));
            // unit stays null unless the order-id path below ran, so the goods-id path acts as its
            // else branch.
            Unit unit = null;
            if (a2) {
                // Delete by order id when there is one, otherwise by goods id
                String orderId = this.orderId;
                if (orderId != null) {
                    GoodsDetailDialog goodsDetailDialog = new GoodsDetailDialog();
                    Bundle bundle2 = new Bundle();
                    bundle2.putString("order_id", orderId);
                    goodsDetailDialog.setArguments(bundle2);
                    goodsDetailDialog.show(fragmentManager, "DeleteGoodsDialogFragment");
                    // Both delete paths use the same dialog tag and the same "delete_goods" key.
                    // They differ only in the argument key ("order_id" or "goods_id") and the
                    // handler class registered.
                    fragmentManager.setFragmentResultListener("delete_goods", lifecycleOwner, new app.comment.FragmentResultHandler(2, buttonView));
                    unit = Unit.INSTANCE;
                }
                if (unit == null) {
                    GoodsDetailDialog goodsDetailDialog2 = new GoodsDetailDialog();
                    Bundle bundle3 = new Bundle();
                    bundle3.putString("goods_id", goodsId);
                    goodsDetailDialog2.setArguments(bundle3);
                    goodsDetailDialog2.show(fragmentManager, "DeleteGoodsDialogFragment");
                    fragmentManager.setFragmentResultListener("delete_goods", lifecycleOwner, new CallbackDispatcher(3, buttonView));
                }
            } else {
                // goods is read once here and shared by the three apply branches below. A null
                // goods makes each of them skip its dialog without any message.
                boolean a3 = Intrinsics.areEqual(string, buttonView.getContext().getString(R.string.apply_cancel_now_menu));
                Goods goods = this.goods;
                if (a3) {
                    if (goods != null) {
                        // Type 1 is built with goods and no apply id. Its result is routed under
                        // "apply_close_or_extension".
                        ApplyCloseOrExtensionDialog closeOrExtensionDialog = ApplyCloseOrExtensionDialog.Factory.newInstance(1, goods, null);
                        closeOrExtensionDialog.show(fragmentManager, "ApplyCloseOrExtensionDialogFragment");
                        fragmentManager.setFragmentResultListener("apply_close_or_extension", lifecycleOwner, new FragmentResultDispatcher(5, buttonView));
                    }
                } else if (Intrinsics.areEqual(string, buttonView.getContext().getString(R.string.apply_cancel_now_menu_title))) {
                    // Type 3 needs both goods and applyId. No result listener is registered for
                    // this dialog, so its outcome is not routed back through this view.
                    if (goods != null) {
                        String applyId = this.applyId;
                        if (applyId != null) {
                            ApplyCloseOrExtensionDialog closeOrExtensionDialog2 = ApplyCloseOrExtensionDialog.Factory.newInstance(3, goods, applyId);
                            closeOrExtensionDialog2.show(fragmentManager, "ApplyCloseOrExtensionDialogFragment");
                        }
                    }
                } else if (Intrinsics.areEqual(string, buttonView.getContext().getString(R.string.apply_extension_now))) {
                    Long renewTime = this.renewTime;
                    // A non-null, non-zero renewTime that falls on today blocks renewal with a tip.
                    // A null or 0 renewTime goes straight to the dialog when goods is present.
                    if (renewTime != null && renewTime.longValue() != 0L && TimeFormats.isToday(renewTime)) {
                        // The context null check's value is discarded; the toast uses only the
                        // resource id.
                        Intrinsics.checkNotNullExpressionValue(buttonView.getContext(), "getContext(...)");
                        ToastUtils.showToastRes(R.string.renew_not_support_tip);
                    } else if (goods != null) {
                        // Type 2 shares the "apply_close_or_extension" key and the handler setup
                        // with the type 1 branch above.
                        ApplyCloseOrExtensionDialog closeOrExtensionDialog3 = ApplyCloseOrExtensionDialog.Factory.newInstance(2, goods, null);
                        closeOrExtensionDialog3.show(fragmentManager, "ApplyCloseOrExtensionDialogFragment");
                        fragmentManager.setFragmentResultListener("apply_close_or_extension", lifecycleOwner, new FragmentResultDispatcher(5, buttonView));
                    }
                }
            }
        }
    }
}
