/*
 * Logs an "enter_login" analytics event tagged "zp_focus" and then sends the PostListFragment to
 * login. Both action values do the same thing; action 0 also null-checks the fragment first.
 */
package app.community.ui;

import android.content.Context;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.norritix.zp.ui.community.PostListFragment;

import kotlin.jvm.internal.Intrinsics;
import app.context.AppContextHolder;

public final class CommunityLoginClickListener implements View.OnClickListener {
    public final int action;
    public final PostListFragment fragment;
    public CommunityLoginClickListener(PostListFragment fragment, int action) { this.action = action; this.fragment = fragment; }
    @Override public final void onClick(View v) {
        switch (action) {
            case 0 -> {
				PostListFragment fragment = this.fragment;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Context context = AppContextHolder.applicationContext;
                // applicationContext must be set before any click; otherwise an
                // uninitialized-property exception is thrown and neither the event nor the
                // navigation happens.
                if (context == null) { Intrinsics.throwUninitializedPropertyAccessException("applicationContext"); throw null; }
                MobclickAgent.onEvent(context, "enter_login", "zp_focus");
                fragment.navigateToLogin();
            }
            // Same steps as case 0, so any action value other than 0 still logs the event and
            // opens login.
            default -> {
				Context context = AppContextHolder.applicationContext;
                if (context == null) { Intrinsics.throwUninitializedPropertyAccessException("applicationContext"); throw null; }
                MobclickAgent.onEvent(context, "enter_login", "zp_focus");
                PostListFragment fragment = this.fragment;
                fragment.navigateToLogin();
			}
        }
    }
}
