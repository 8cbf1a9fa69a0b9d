package app.goodsstate;

import com.norritix.zp.ui.flow.state.OrderDetailActivity;

/** Generated injector of OrderDetailActivity (Hilt_OrderDetailActivity casts its component to it); the activity component implements it. */
public interface GoodsStateInjector {
    void injectOrderDetailActivity(OrderDetailActivity activity);
}
