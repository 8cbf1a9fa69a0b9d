/*
 * Click handler for the home screen whose type picks the action. 0 logs an analytics event and
 * asks the app ViewModel to open the daily sign-in page; any other value reloads the home data.
 */
package app.goods.ui;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import app.di.AppViewModel;
import com.umeng.analytics.MobclickAgent;
import app.context.AppContextHolder;

public final class TreeClickListener implements View.OnClickListener {

    public final int type;

    public final HomeFragment target;

    public TreeClickListener(HomeFragment target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        HomeFragment target = this.target;
        switch (type) {
            case 0: {
                // A missing application context throws before anything happens. A missing
                // mAppViewModel throws only after the event has been logged.
                Context context = AppContextHolder.applicationContext;
                if (context == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("applicationContext");
                    throw null;
                }
                MobclickAgent.onEvent(context, "zp_tree_click");
                AppViewModel appViewModel = target.mAppViewModel;
                if (appViewModel == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mAppViewModel");
                    throw null;
                }
                FragmentActivity activity = target.requireActivity();
                // The callback does nothing but return Unit.
                appViewModel.openDailySignInPage(activity, false, () -> kotlin.Unit.INSTANCE);
                return;
            }
            default: {
                target.requestData();
                return;
            }
        }
    }
}
