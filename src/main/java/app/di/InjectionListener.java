/*
 * When the holder's context becomes available, injects it once through its generated component;
 * the casts throw unless that component is a SplashInjector and the holder a SplashActivity.
 */
package app.di;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.norritix.zp.SplashActivity;

public final class InjectionListener implements OnContextAvailableListener {

    public final HiltBaseActivity holder;

    public InjectionListener(HiltBaseActivity holder) {
        this.holder = holder;
    }

    @Override
    public void onContextAvailable(Context context) {
        // The flag is set before injecting, so later callbacks skip injection.
        if (!holder.injected) {
            holder.injected = true;
            ((SplashInjector) holder.generatedComponent()).injectSplash((SplashActivity) holder);
        }
    }
}
