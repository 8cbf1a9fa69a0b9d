/*
 * Injection contract that receives a GoodsCategoryFragment through its single method.
 */
package app.goods.ui;

public interface ActivityMembersInjector {
    void injectActivity(GoodsCategoryFragment activity);
}
