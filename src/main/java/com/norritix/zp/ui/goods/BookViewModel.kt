package com.norritix.zp.ui.goods

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import event.Event
import app.goods.ui.BookUiModel
import app.repository.GoodsRepository

class BookViewModel(val goodsRepository: GoodsRepository) : ViewModel() {

    val state = MutableLiveData<BookUiModel>()

    fun postBookState(
        showProgress: Boolean = false,
        createBookOrderSuccess: Event<CreateBookResult?>? = null,
        createBoolOrderError: Event<String?>? = null,
        cancelBookSuccess: Event<Boolean?>? = null,
        cancelBookError: Event<String?>? = null
    ) {
        // Each call replaces the whole state, so any argument left out falls back to its default,
        // and a pending event is lost if not passed again.
        state.value = BookUiModel(
            showProgress,
            createBookOrderSuccess,
            createBoolOrderError,
            cancelBookSuccess,
            cancelBookError
        )
    }
}
