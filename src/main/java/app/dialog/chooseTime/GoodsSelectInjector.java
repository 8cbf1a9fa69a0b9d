package app.dialog.chooseTime;

/** Generated injector of GoodsSelectDialog; the fragment component implements it. */
public interface GoodsSelectInjector {
    void injectGoodsSelectDialog(GoodsSelectDialog fragment);
}
