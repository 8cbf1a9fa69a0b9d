package app.main;

import com.norritix.zp.ui.main.MainActivity;

/**
 * Injection entry for MainActivity, implemented by the activity component (AppComponentRegistry).
 */
public interface MainInjector {
    void injectMainActivity(MainActivity activity);
}
