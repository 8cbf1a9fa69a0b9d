/*
 * Injector interface with one inject method taking a ReceiveResultDetailActivity.
 */
package app.goods.ui;

import com.norritix.zp.ui.goods.ReceiveResultDetailActivity;

public interface ReceiveResultDetailInjector {
    void inject(ReceiveResultDetailActivity receiveResultDetailActivity);
}
