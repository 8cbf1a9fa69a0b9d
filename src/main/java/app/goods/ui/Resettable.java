/*
 * Contract for objects reset through one no-argument method.
 */
package app.goods.ui;

public interface Resettable {
    void reset();
}
