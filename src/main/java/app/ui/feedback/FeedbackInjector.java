package app.ui.feedback;

import com.norritix.zp.ui.settings.service.FeedbackTypeActivity;

/**
 * Injector of one screen; the activity component implements it (app/di/AppComponentRegistry), and
 * the screen's context listener casts the component to it.
 */
public interface FeedbackInjector {

    void injectFeedbackTypeActivity(FeedbackTypeActivity activity);
}
