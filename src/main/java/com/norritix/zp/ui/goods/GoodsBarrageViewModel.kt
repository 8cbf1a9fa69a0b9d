/*
 * Holds the barrage screen's state in barrageLiveData, which emitUiState replaces whole on every
 * call. Loading and checking run in top-level functions of app.goods.ui that are handed this view
 * model, and through it they can reach goodsRepository and barrageDao.
 */
package com.norritix.zp.ui.goods

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import event.Event
import app.goods.ui.GoodsBarrageUiModel
import app.repository.GoodsRepository
import com.norritix.zp.data.database.ZpDatabase
import com.norritix.zp.data.model.GoodsBarrage
import com.norritix.zp.data.model.GoodsBarrageData

class GoodsBarrageViewModel(val zpDatabase: ZpDatabase, val goodsRepository: GoodsRepository) :
    ViewModel() {

    val barrageLiveData = MutableLiveData<GoodsBarrageUiModel>()

    /**
     * Fetched from the database on first use, then the same DAO is reused for the rest of this
     * view model's life.
     */
    val barrageDao by lazy { zpDatabase.goodsBarrageDao() }

    fun emitUiState(
        barrageState: Event<Triple<GoodsBarrage, String, Boolean>>? = null,
        barrageData: Event<GoodsBarrageData>? = null,
        error: Event<String>? = null
    ) {
        // Arguments left out become null, so observers see only what this call passed.
        barrageLiveData.value = GoodsBarrageUiModel(
            barrageState,
            barrageData,
            error
        )
    }

    /** Loads the barrage list; see [app.goods.ui.fetchGoodsBarrage]. */
    suspend fun fetchGoodsBarrage() = app.goods.ui.fetchGoodsBarrage(this)

    /** Whether a barrage is stored for the goods; see [app.goods.ui.checkGoodsBarrageState]. */
    suspend fun checkGoodsBarrageState(barrage: GoodsBarrage, goodsId: String) =
        app.goods.ui.checkGoodsBarrageState(this, barrage, goodsId)
}
