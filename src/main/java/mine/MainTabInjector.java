package mine;

import com.norritix.zp.ui.mine.LoveValueDetailActivity;

/**
 * The component's injector of the Mine tab's screens that take injected fields.
 */
public interface MainTabInjector {
    void injectLoveValueDetailActivity(LoveValueDetailActivity activity);
}
