package com.norritix.zp.ui.settings.service

import com.norritix.zp.data.bean.ChooseBean

/**
 * 切换选中态
 */
object ChooseBeanToggler : (ChooseBean) -> ChooseBean {
    override fun invoke(originalBean: ChooseBean): ChooseBean {
        // Returns a copy with isChoose flipped; the original bean is left unchanged.
        return originalBean.copy(isChoose = !originalBean.isChoose)
    }
}
