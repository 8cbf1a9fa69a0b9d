/*
 * Members-injection contract for ReceiveResultActivity, implemented by a generated component.
 */
package app.goods.ui;

import com.norritix.zp.ui.goods.ReceiveResultActivity;

public interface ReceiveResultInjector {
    void inject(ReceiveResultActivity activity);
}
