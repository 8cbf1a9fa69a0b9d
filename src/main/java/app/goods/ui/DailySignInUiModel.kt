/*
 * Immutable daily sign-in screen state: a progress flag plus nullable one-shot events for sign-in
 * and like outcomes.
 */
package app.goods.ui

import com.norritix.zp.data.model.DailySign
import event.Event

data class DailySignInUiModel(
    val showProgress: Boolean,
    val dailySignSuccess: Event<DailySign>?, val dailySignError: Event<String>?,
    val likeSuccess: Event<Unit>?, val likeError: Event<String>?
)
