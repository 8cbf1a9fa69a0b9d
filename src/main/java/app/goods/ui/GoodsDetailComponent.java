/*
 * Component view that injects a GoodsDetailActivity; GoodsDetailContextListener casts the activity
 * component to it.
 */
package app.goods.ui;

import com.norritix.zp.ui.goods.GoodsDetailActivity;

public interface GoodsDetailComponent {
    void inject(GoodsDetailActivity goodsDetailActivity);
}
