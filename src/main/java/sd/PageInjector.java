package sd;

/** Entry points of the list pages (goods list, personal goods, friends); the activity component implements it. */
public interface PageInjector {
    void injectGoodsListActivity();

    void injectPersonalGoodsActivity();

    void injectFriendActivity();
}
