/*
 * Handles results from dialogs shown over a GoodsDetailFragment2, and kind picks one of two
 * behaviours. Kind 0 reads the picked text. One string starts a triple-coupon flow, which needs a
 * signed-in account and an order id. Another string cancels the fragment's order. Any other kind
 * ignores the result and resets and refreshes the fragment.
 */
package app.goods.ui;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.norritix.zp.data.database.entity.AccountEntity;
import com.norritix.zp.ui.goods.GoodsDetailFragment2;
import com.norritix.zp.ui.goods.GoodsDetailViewModel;

import app.calculator.CouponDialogFragment;
import app.community.ui.FragmentResultHandler;
import app.dialog.MessageDialog;

public final class GoodsDetailDialogResultListener implements androidx.fragment.app.FragmentResultListener {
    public final int kind;
    public final GoodsDetailFragment2 fragment;

    public GoodsDetailDialogResultListener(GoodsDetailFragment2 fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onFragmentResult(String requestKey, Bundle bundle) {
        // Only 0 is special: every other value, such as 1 or 42, reaches the default branch.
        switch (this.kind) {
            case 0:
                GoodsDetailFragment2 this$0 = this.fragment;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$0, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(requestKey, "<anonymous parameter 0>");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(bundle, "result");
                // A missing text is null, which equals neither resource string, so the result is
                // dropped.
                String text = bundle.getString("text");
                if (kotlin.jvm.internal.Intrinsics.areEqual(text, this$0.getString(2131887325))) {
                    AccountEntity account = this$0.getRequestUtils().getAccount();
                    // With no account, or an account without a user id, the user is sent to login
                    // before the order is looked at.
                    if ((account != null ? account.getUserId() : null) == null) {
                        this$0.navigateToLogin();
                        return;
                    } else if (this$0.getOrderId().length() > 0) {
                        // The account is read again, this time from the app view model's live
                        // data. If that holds no value yet, login is shown too.
                        AccountEntity currentAccount = this$0.getAppViewModel().getAccountLiveData().getValue();
                        if (currentAccount == null) {
                            this$0.navigateToLogin();
                            return;
                        }
                        // The triple count picks the dialog: 3 shows the coupon dialog with amount
                        // 3, while 0 or less shows a prompt instead.
                        int triple = currentAccount.getLovingHeart().getTriple();
                        if (triple > 0) {
                            CouponDialogFragment.Factory.createWithAmount(triple).show(this$0.getChildFragmentManager(), "ApplySuccessDialogFragment");
                            // The listener is tied to the view lifecycle owner, so it is dropped
                            // when the fragment's view is destroyed.
                            this$0.getChildFragmentManager().setFragmentResultListener("apply_success_dialog", this$0.getViewLifecycleOwner(), new FragmentResultHandler(4, this$0));
                        } else {
                            FragmentActivity requireActivity = this$0.requireActivity();
                            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity(...)");
                            MessageDialog.MessageDialogs.showPrompt(requireActivity, new RefreshCommentsAction(this$0));
                        }
                    } else {
                        return;
                    }
                } else if (kotlin.jvm.internal.Intrinsics.areEqual(text, this$0.getString(2131886286))) {
                    GoodsDetailViewModel goodsDetailViewModel = this$0.getGoodsDetailViewModel();
                    String orderId = this$0.getOrderId();
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(orderId, "orderId");
                    com.norritix.zp.ui.goods.GoodsDetailActionsKt.cancelOrder(goodsDetailViewModel, orderId);
                    return;
                } else {
                    return;
                }
                return;
            default:
                // The request key and the bundle contents are not read on this path.
                GoodsDetailFragment2 hostFragment = this.fragment;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(hostFragment, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(requestKey, "<anonymous parameter 0>");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(bundle, "<anonymous parameter 1>");
                GoodsDetailFragment2.resetAndRefresh(hostFragment);
                return;
        }
    }
}
