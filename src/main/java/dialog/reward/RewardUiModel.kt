/*
 * Holds the reward dialog's state: a progress flag plus optional one-shot events for creating and
 * checking orders.
 */
package dialog.reward

import com.norritix.zp.data.model.CreatePayOrderData
import event.Event

data class RewardUiModel(
    val showProgress: Boolean,
    val createPayOrderSuccess: Event<CreatePayOrderData>?,
    val createPayOrderError: Event<String>?,
    val checkOrderSuccess: Event<Unit>?,
    val checkOrderError: Event<String>?
)
