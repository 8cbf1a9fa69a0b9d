/*
 * Injection contract that receives a GoodsListFragment through injectModule.
 */
package app.goods.ui;

public interface ModuleInjector {
    void injectModule(GoodsListFragment fragment);
}
