/*
 * Members-injection contract for ReceiveRecordActivity, implemented by a generated component.
 */
package app.goods.ui;

import com.norritix.zp.ui.goods.ReceiveRecordActivity;

public interface ReceiveRecordInjector {
    void inject(ReceiveRecordActivity activity);
}
