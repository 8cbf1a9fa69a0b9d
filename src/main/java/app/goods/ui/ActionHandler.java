/*
 * Contract for a callback that takes no arguments and returns nothing.
 */
package app.goods.ui;

public interface ActionHandler {
    void handleAction();
}
