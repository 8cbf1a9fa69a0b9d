package app.goodsstate;

/** Generated injector of GoodsStateListFragment; the fragment component implements it. */
public interface GoodsStateListInjector {
    void injectGoodsStateListFragment(GoodsStateListFragment fragment);
}
