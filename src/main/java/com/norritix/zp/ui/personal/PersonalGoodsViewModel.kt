/*
 * Hilt view model holding an injected goods repository, with no state or methods of its own.
 */
package com.norritix.zp.ui.personal

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import app.repository.GoodsRepository

@HiltViewModel
class PersonalGoodsViewModel @Inject constructor(
    val goodsRepository: GoodsRepository
) : ViewModel() {

}
