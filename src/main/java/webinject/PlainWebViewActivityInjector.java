package webinject;

import com.norritix.zp.ui.web.PlainWebViewActivity;

/**
 * The component's injector of PlainWebViewActivity (preferences).
 */
public interface PlainWebViewActivityInjector {
    void injectPlainWebViewActivity(PlainWebViewActivity activity);
}
