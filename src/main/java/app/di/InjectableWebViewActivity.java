/*
 * Registers an inject listener at construction. The injected flag limits injection to one run, and
 * the cast requires the runtime instance to be a SplashTreeActivity.
 */
package app.di;

import com.norritix.zp.SplashTreeActivity;
import com.norritix.zp.ui.web.WebViewActivity;

public abstract class InjectableWebViewActivity extends WebViewActivity {
    public boolean injected = false;

    public  InjectableWebViewActivity() {
        addOnContextAvailableListener(new ActivityInjectListener(this));
    }

    @Override
    public final void inject() {
        if (!injected) {
            injected = true;
            ((SplashTreeInjector) generatedComponent())
                    .injectSplashTree(((SplashTreeActivity) this));
        }
    }
}
