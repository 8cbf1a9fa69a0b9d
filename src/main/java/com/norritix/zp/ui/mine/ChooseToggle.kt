/*
 * Acts as a function that inverts isChoose on a favourite ChooseBean, returning the result of copy
 * instead of changing the input.
 */
package com.norritix.zp.ui.mine

import com.norritix.zp.data.bean.ChooseBean
import com.norritix.zp.data.model.Favorite

object ChooseToggle : (ChooseBean<Favorite>) -> ChooseBean<Favorite> {
    override fun invoke(originalBean: ChooseBean<Favorite>): ChooseBean<Favorite> {
        return originalBean.copy(isChoose = !originalBean.isChoose)
    }
}
