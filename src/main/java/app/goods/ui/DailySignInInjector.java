/*
 * Members-injection contract that the generated component is cast to for DailySignInActivity.
 */
package app.goods.ui;

import com.norritix.zp.ui.goods.DailySignInActivity;

public interface DailySignInInjector {
    void inject(DailySignInActivity activity);
}
