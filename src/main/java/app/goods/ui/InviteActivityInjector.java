/*
 * Injection contract that receives an InviteActivity through injectActivity.
 */
package app.goods.ui;

import com.norritix.zp.ui.goods.InviteActivity;

public interface InviteActivityInjector {
    void injectActivity(InviteActivity activity);
}
