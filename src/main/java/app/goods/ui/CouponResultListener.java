/*
 * Reacts to a fragment result on a goods detail screen, and the mode set at construction picks the
 * reaction. Mode 0 logs a coupon-use analytics event, then asks the screen's view model to submit
 * an order for the fragment's stored order id. Every other mode refreshes the hosting activity.
 * The result key and bundle are checked for null but never read.
 */
package app.goods.ui;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.FragmentResultListener;
import app.context.AppContextHolder;
import com.umeng.analytics.MobclickAgent;
import com.norritix.zp.ui.goods.GoodsDetailFragment;
import kotlin.jvm.internal.Intrinsics;

public final class CouponResultListener implements FragmentResultListener {
    /**
     * 0 selects the coupon branch; any other value selects the refresh branch.
     */
    public final int mode;
    public final GoodsDetailFragment owner;

    public CouponResultListener(GoodsDetailFragment goodsDetailFragment, int mode) {
        this.mode = mode;
        this.owner = goodsDetailFragment;
    }

    @Override
    public final void onFragmentResult(String str, Bundle bundle) {
        int mode = this.mode;
        GoodsDetailFragment goodsDetailFragment = this.owner;
        switch (mode) {
            case 0:
                // Each check throws if the owner, key or bundle is null, before any event is
                // logged or order submitted.
                Intrinsics.checkNotNullParameter(goodsDetailFragment, "this$0");
                Intrinsics.checkNotNullParameter(str, "<anonymous parameter 0>");
                Intrinsics.checkNotNullParameter(bundle, "<anonymous parameter 1>");
                Context context = AppContextHolder.applicationContext;
                // With no application context set in the holder, the call below throws, so neither
                // the event nor the order goes out.
                if (context != null) {
                    MobclickAgent.onEvent(context, "use_coupon");
                    goodsDetailFragment.getGoodsDetailViewModel().submitTripleOrder(goodsDetailFragment.orderId);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("applicationContext");
                    throw null;
                }
            default:
                Intrinsics.checkNotNullParameter(goodsDetailFragment, "this$0");
                Intrinsics.checkNotNullParameter(str, "<anonymous parameter 0>");
                Intrinsics.checkNotNullParameter(bundle, "<anonymous parameter 1>");
                GoodsDetailFragment.refreshHostActivity(goodsDetailFragment);
                return;
        }
    }
}
