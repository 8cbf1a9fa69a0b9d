/*
 * Component contract that injects dependencies into the splash tree activity.
 */
package app.di;

import com.norritix.zp.SplashTreeActivity;

public interface SplashTreeInjector {
    void injectSplashTree(SplashTreeActivity splashTreeActivity);
}
