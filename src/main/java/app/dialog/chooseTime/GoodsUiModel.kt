/*
 * Holds an optional Goods and an optional Throwable, both private and null by default.
 */
package app.dialog.chooseTime

import com.norritix.zp.data.model.Goods

data class GoodsUiModel(
    private val getReceiveGoodsListSuccess: Goods? = null,
    private val getReceiveGoodsListError: Throwable? = null,
)
