/*
 * Component contract that injects dependencies into the application instance.
 */
package app.di;

import com.norritix.zp.NorriTixApplication;

public interface ApplicationInjector {
    void injectApplication(NorriTixApplication application);
}
