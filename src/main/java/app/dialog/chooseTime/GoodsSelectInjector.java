package app.dialog.chooseTime;

/**
 * The fragment component's members injector of GoodsSelectDialog; HiltComponentFragment casts the
 * generated component to it when the dialog attaches.
 */
public interface GoodsSelectInjector {

    void injectGoodsSelectDialog(GoodsSelectDialog dialog);
}
