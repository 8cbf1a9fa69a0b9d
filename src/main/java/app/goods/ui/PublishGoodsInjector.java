/*
 * Members-injection contract for PublishGoodsActivity, implemented by a generated component.
 */
package app.goods.ui;

import com.norritix.zp.ui.goods.PublishGoodsActivity;

public interface PublishGoodsInjector {
    void inject(PublishGoodsActivity activity);
}
