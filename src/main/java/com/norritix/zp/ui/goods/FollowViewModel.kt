/*
 * An empty view model: goodsRepository is only a constructor parameter, not kept as a property.
 */
package com.norritix.zp.ui.goods

import androidx.lifecycle.ViewModel
import app.repository.GoodsRepository

class FollowViewModel(goodsRepository: GoodsRepository) : ViewModel() {

}
