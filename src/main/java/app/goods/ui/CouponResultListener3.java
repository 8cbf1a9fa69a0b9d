/*
 * Handles a fragment result on the goods detail screen. It either opens the host's web page or
 * checks the order data for expiry, then logs a coupon event and submits an order through the
 * host's ViewModel.
 */
package app.goods.ui;

import android.content.Context;
import android.os.Bundle;

import app.util2.ToastUtils;
import com.umeng.analytics.MobclickAgent;
import com.norritix.zp.data.model.CreateGoodsOrderResultData;
import com.norritix.zp.ui.goods.GoodsDetailFragment;
import app.context.AppContextHolder;

/**
 * Fragment-result callback. Action 0 opens the web page; any other action tries to apply the coupon
 * in data.
 */
public final class CouponResultListener3 implements androidx.fragment.app.FragmentResultListener {

    public final int action;
    public final GoodsDetailFragment host;
    public final CreateGoodsOrderResultData data;

    public CouponResultListener3(int action, GoodsDetailFragment host, CreateGoodsOrderResultData data) {
        this.action = action;
        this.host = host;
        this.data = data;
    }

    @Override
    public final void onFragmentResult(String key, Bundle bundle) {
        GoodsDetailFragment host = this.host;
        CreateGoodsOrderResultData data = this.data;
        // The key and bundle are ignored; only the action chosen at construction decides. An
        // endTime of 0 means no expiry. Otherwise endTime is compared with epoch milliseconds, so
        // endTime 1000 at now 2000, or an exactly equal time, counts as expired.
        if (action == 0) {
            host.openWebUrl();
        } else if (data.getEndTime() != 0L && data.getEndTime() <= System.currentTimeMillis()) {
            // The coupon has already expired.
            ToastUtils.show(2131886270);
        } else {
            Context context = AppContextHolder.applicationContext;
            if (context == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("applicationContext");
                throw null;
            }
            // A missing application context throws Kotlin's UninitializedPropertyAccessException
            // above, so neither the event nor the order call happens.
            MobclickAgent.onEvent(context, "use_coupon");
            host.getGoodsDetailViewModel().submitTripleOrder(host.orderId);
        }
    }
}
