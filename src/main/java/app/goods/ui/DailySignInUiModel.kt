package app.goods.ui

import com.norritix.zp.data.model.DailySign
import event.Event

/**
 * Each outcome travels as a nullable Event alongside the progress flag.
 */
data class DailySignInUiModel(
    val showProgress: Boolean,
    val getDailySignSuccess: Event<DailySign>?, val getDailySignError: Event<String>?,
    val doLikeSuccess: Event<Unit>?, val doLikeError: Event<String>?
)
