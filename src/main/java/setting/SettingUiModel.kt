/*
 * Holds the settings screen's state: a progress flag plus optional one-shot events for profile
 * updates, logout and update checks.
 */
package setting

import com.norritix.zp.data.model.UpdateSelfData
import event.Event

data class SettingUiModel(
    val showProgress: Boolean,
    val updateSuccess: Event<Unit>?,
    val updateError: Event<String>?,
    val logout: Event<Unit>?,
    val updateSelfResponse: Event<UpdateSelfData>?,
    val updateSelfError: Event<String>?
)
