package webinject;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.norritix.zp.ui.web.Hilt_WebViewActivity;

/**
 * Injects the web activity once, when its context first becomes available.
 */
public final class WebViewContextListener implements OnContextAvailableListener {
    public final Hilt_WebViewActivity activity;

    public WebViewContextListener(Hilt_WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        activity.inject();
    }
}
