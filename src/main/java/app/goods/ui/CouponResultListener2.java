/*
 * Reacts to a fragment result for a GoodsDetailFragment2 and the order data it was built with, and
 * kind picks the path. Kind 0 opens the fragment's web page. Any other kind either rejects an
 * expired order with a toast, or logs a use_coupon analytics event and submits the triple order
 * for the fragment's order id.
 */
package app.goods.ui;

import android.content.Context;
import android.os.Bundle;

import com.umeng.analytics.MobclickAgent;
import com.norritix.zp.data.model.CreateGoodsOrderResultData;
import com.norritix.zp.ui.goods.GoodsDetailFragment2;

import app.context.AppContextHolder;
import app.util2.ToastUtils;

public final class CouponResultListener2 implements androidx.fragment.app.FragmentResultListener {
    public final int kind;
    public final GoodsDetailFragment2 fragment;
    public final CreateGoodsOrderResultData orderData;

    public CouponResultListener2(int kind, GoodsDetailFragment2 fragment, CreateGoodsOrderResultData orderData) {
        this.kind = kind;
        this.fragment = fragment;
        this.orderData = orderData;
    }

    @Override
    public final void onFragmentResult(String requestKey, Bundle bundle) {
        GoodsDetailFragment2 this$0 = this.fragment;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$0, "this$0");
        CreateGoodsOrderResultData data = this.orderData;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(data, "$data");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(requestKey, "<anonymous parameter 0>");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(bundle, "<anonymous parameter 1>");
        // Kind is fixed at construction, so one instance always takes the same branch.
        if (this.kind == 0) {
            GoodsDetailFragment2.openWebUrl(this$0);
        } else if (data.getEndTime() != 0 && data.getEndTime() <= System.currentTimeMillis()) {
            ToastUtils.showToastRes(2131886270);
        } else {
            Context context = AppContextHolder.applicationContext;
            if (context != null) {
                MobclickAgent.onEvent(context, "use_coupon");
                this$0.getGoodsDetailViewModel().submitTripleOrder(this$0.getOrderId());
            } else {
                // If the application context was never set, this throws before any analytics event
                // or order call.
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("applicationContext");
                throw null;
            }
        }
    }
}
