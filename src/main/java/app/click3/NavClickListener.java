/*
 * Handles a click for one of five navigation targets picked by index. Index 0 starts a fixed
 * in-app route; 1 and 2 log the same analytics event with different labels and then open the web
 * route with the level page address; 3 and any higher index do nothing.
 */
package app.click3;

import android.content.Context;
import android.view.View;

import app.auth.task.AppConstants;

import com.didi.drouter.router.Request;
import com.umeng.analytics.MobclickAgent;
import com.norritix.zp.view.CommonListUserInfoView;
import com.norritix.zp.view.CommonListUserSimpleInfoView;

import kotlin.jvm.internal.Intrinsics;

import app.context.AppContextHolder;

public final class NavClickListener implements View.OnClickListener {
    public final int index;

    public NavClickListener(int index) {
        this.index = index;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Read on every click, though only cases 1 and 2 pass it on, as the url2 extra.
        String str = AppConstants.levelPageUrl;
        switch (this.index) {
            case 0:
                Request.build("norritix://app/app/punish").start(null, null);
                return;
            case 1:
                Context context = AppContextHolder.applicationContext;
                if (context != null) {
                    // The third argument tells the two entry points apart in analytics: mine here,
                    // personal in case 2.
                    MobclickAgent.onEvent(context, "enter_level_h5", "mine");
                    com.didi.drouter.router.Request.build("norritix://app/app/web").putExtra("url2", str).start(null, null);
                    return;
                } else {
                    // With no application context the helper throws, so neither the event nor the
                    // navigation happens.
                    Intrinsics.throwUninitializedPropertyAccessException("applicationContext");
                    throw null;
                }
            case 2:
                Context context2 = AppContextHolder.applicationContext;
                if (context2 != null) {
                    MobclickAgent.onEvent(context2, "enter_level_h5", "personal");
                    com.didi.drouter.router.Request.build("norritix://app/app/web").putExtra("url2", str).start(null, null);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("applicationContext");
                    throw null;
                }
            case 3:
                // The anonymous avatar only takes the click.
                return;
            default:
                // The anonymous name only takes the click.
                return;
        }
    }
}
