/*
 * Calls setPushSwitch(false) on the passed activity and does nothing else.
 */
package com.norritix.zp.ui.settings

internal suspend fun SettingActivity.hideLoadingCoroutine(activity: SettingActivity) {
    activity.setPushSwitch(false)
}
