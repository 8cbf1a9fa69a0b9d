/*
 * Injection hook the personal home activity's component exposes to PersonalHomeInjectionListener.
 */
package app.ui.personal;

import com.norritix.zp.ui.personal.PersonalHomeActivity;

public interface PersonalHomeInjector {

    void inject(PersonalHomeActivity activity);
}
