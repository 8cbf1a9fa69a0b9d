/*
 * Injection contract that receives a GoodsDetailFragment2 through injectFragment.
 */
package app.goods.ui;

import com.norritix.zp.ui.goods.GoodsDetailFragment2;

public interface GoodsDetailFragmentInjector {
    void injectFragment(GoodsDetailFragment2 fragment);
}
