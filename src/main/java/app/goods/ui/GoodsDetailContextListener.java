/*
 * Injects a GoodsDetailActivityBase the first time its context becomes available, by casting the
 * activity's component to GoodsDetailComponent.
 */
package app.goods.ui;

import android.content.Context;

import com.norritix.zp.ui.goods.GoodsDetailActivity;
import androidx.activity.contextaware.OnContextAvailableListener;

public final class GoodsDetailContextListener implements OnContextAvailableListener {
    public final GoodsDetailActivityBase target;

    public GoodsDetailContextListener(GoodsDetailActivityBase goodsDetailActivityBase) {
        this.target = goodsDetailActivityBase;
    }

    @Override
    public final void onContextAvailable(Context context) {
        GoodsDetailActivityBase goodsDetailActivityBase = this.target;
        // The flag is set before injecting, so later context callbacks skip injection; the cast
        // throws ClassCastException unless the target is a GoodsDetailActivity.
        if (!goodsDetailActivityBase.injected) {
            goodsDetailActivityBase.injected = true;
            ((GoodsDetailComponent) goodsDetailActivityBase.generatedComponent())
                    .inject((GoodsDetailActivity) goodsDetailActivityBase);
        }
    }
}
