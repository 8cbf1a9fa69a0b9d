package app.goodsstate;

/** Entry point of GoodsStateListActivity (Hilt_GoodsStateListActivity casts its component to it); the activity component implements it. */
public interface GoodsStateEntryPoint {
    void injectGoodsStateListActivity();
}
