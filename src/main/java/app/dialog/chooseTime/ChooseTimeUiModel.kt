/*
 * Carries either a one-shot day list or a one-shot error message; the dialog consumes only the day
 * list.
 */
package app.dialog.chooseTime

import event.Event
import com.norritix.zp.data.model.DayInfo

data class ChooseTimeUiModel(
    val reservationTimeListResponse: Event<List<DayInfo>>?,
    val errorResponse: Event<String>?
)
