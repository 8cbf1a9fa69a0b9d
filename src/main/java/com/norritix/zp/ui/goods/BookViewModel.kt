/*
 * Keeps the book screen's state in one LiveData of BookUiModel, which updateUiModel rebuilds whole
 * on every call, so any argument left out resets to false or null. getBook builds a
 * CancelReceiveBookCoroutine with this view model and the goods id and runs it right away.
 */
package com.norritix.zp.ui.goods

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import event.Event
import app.goods.ui.BookUiModel
import app.goods.ui.CancelReceiveBookCoroutine
import com.norritix.zp.data.model.CreateGoodsOrderResultData
import app.repository.GoodsRepository

class BookViewModel(val goodsRepository: GoodsRepository) : ViewModel() {

    val state = MutableLiveData<BookUiModel>()

    fun updateUiModel(
        showProgress: Boolean = false,
        createBookOrderSuccess: Event<CreateGoodsOrderResultData>? = null,
        createBoolOrderError: Event<String>? = null,
        cancelBookSuccess: Event<Unit>? = null,
        cancelBookError: Event<String>? = null
    ) {
        // Assigning value uses setValue, which LiveData only allows on the main thread.
        state.value = BookUiModel(
            showProgress,
            createBookOrderSuccess,
            createBoolOrderError,
            cancelBookSuccess,
            cancelBookError
        )
    }

    /** Cancels my reservation of the book (goods) goodsId; the outcome arrives in state. */
    suspend fun getBook(goodsId: String) = CancelReceiveBookCoroutine(this, goodsId)()
}
