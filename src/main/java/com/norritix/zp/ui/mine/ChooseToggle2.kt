package com.norritix.zp.ui.mine

import com.norritix.zp.data.bean.ChooseBean

// Returns a copy of the bean with its selection state flipped.
object ChooseToggle : (ChooseBean) -> ChooseBean {
    override fun invoke(originalBean: ChooseBean): ChooseBean {
        // The original bean is left unchanged; callers use the returned copy.
        return originalBean.copy(isChoose = !originalBean.isChoose)
    }
}
