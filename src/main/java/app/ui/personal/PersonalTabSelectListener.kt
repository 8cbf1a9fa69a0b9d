/*
 * Handles a selected tab index from PersonalHomeActivity. Tabs 0, 1 and 2 each log their own
 * analytics event, and then the activity's pager moves to that index.
 */
package app.ui.personal

import com.umeng.analytics.MobclickAgent
import com.norritix.zp.ui.personal.PersonalHomeActivity
import app.context.AppContextHolder

class PersonalTabSelectListener(private val activity: PersonalHomeActivity) : Function1<Int, Unit> {

    override fun invoke(tab: Int) {
        when (tab) {
            0 -> {
                MobclickAgent.onEvent(AppContextHolder.applicationContext, "personal_home_sending_tab")
            }
            1 -> {
                MobclickAgent.onEvent(AppContextHolder.applicationContext, "personal_home_post_tab")
            }
            2 -> {
                MobclickAgent.onEvent(AppContextHolder.applicationContext, "personal_home_sent_tab")
            }
        }
        // The pager moves for every index, including ones that log no event.
        activity.mBinding.pagerView.setCurrentItem(tab)
    }
}
