/*
 * Component contract that injects dependencies into a splash activity.
 */
package app.di;

import com.norritix.zp.SplashActivity;

public interface SplashInjector {
    void injectSplash(SplashActivity splashActivity);
}
