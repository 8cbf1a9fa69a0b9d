package app.goods.ui;

import com.norritix.zp.ui.goods.GoodsDetailFragment;

/**
 * Callback contract whose single method receives a GoodsDetailFragment.
 */
public interface GoodsListener {
    void onGoodsSelected(GoodsDetailFragment fragment);
}
