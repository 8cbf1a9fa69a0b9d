/*
 * Holds the book screen's UI state: a progress flag plus one-shot Event results for creating and
 * cancelling book orders.
 */
package app.goods.ui

import com.norritix.zp.data.model.CreateGoodsOrderResultData
import event.Event

data class BookUiModel(
    val showProgress: Boolean,
    val createBookOrderSuccess: Event<CreateGoodsOrderResultData>?,
    val createBoolOrderError: Event<String>?,
    val cancelBookSuccess: Event<Unit>?,
    val cancelBookError: Event<String>?
)
