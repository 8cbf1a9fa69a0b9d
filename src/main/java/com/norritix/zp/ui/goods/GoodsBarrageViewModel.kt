package com.norritix.zp.ui.goods

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import event.Event
import app.goods.ui.GoodsBarrageUiModel
import app.repository.GoodsRepository
import com.norritix.zp.data.database.ZpDatabase

class GoodsBarrageViewModel(val zpDatabase: ZpDatabase, val goodsRepository: GoodsRepository) :
    ViewModel() {

    val barrageLiveData = MutableLiveData<GoodsBarrageUiModel>()

    /**
     * Lazy, so the DAO is fetched from the database once, on first access.
     */
    val barrageDao by lazy { zpDatabase.barrageDao() }

    fun postBarrageState(
        checkGoodsBarrageState: Event<Boolean>? = null,
        getGoodsBarrageSuccess: Event<List<Barrage>>? = null,
        getGoodsBarrageError: Event<String>? = null
    ) {
        // Replaces the whole state; events not passed become null rather than keeping their
        // previous value.
        barrageLiveData.value = GoodsBarrageUiModel(
            checkGoodsBarrageState,
            getGoodsBarrageSuccess,
            getGoodsBarrageError
        )
    }
}
