/*
 * A ViewModel whose only state is one mutable LiveData string, which observers and writers share.
 */
package com.norritix.zp.ui.goods

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import app.repository.GoodsRepository

class HotViewModel(goodsRepository: GoodsRepository) : ViewModel() {
    val inputViewModel = MutableLiveData<String>()
}
