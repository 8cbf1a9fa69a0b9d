package webinject;

import com.norritix.zp.ui.web.WebViewActivity;

/**
 * The component's injector of WebViewActivity (preferences, share utils, Moshi, request utils).
 */
public interface WebViewActivityInjector {
    void injectWebViewActivity(WebViewActivity activity);
}
