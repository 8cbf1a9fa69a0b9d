/*
 * Single-method callback handed a PublishGoodsFragment through onLoaded.
 */
package app.goods.ui;

public interface LoadCallback {
    void onLoaded(PublishGoodsFragment publishGoodsFragment);
}
