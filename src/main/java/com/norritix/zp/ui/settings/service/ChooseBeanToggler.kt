/*
 * Flips the isChoose flag of a feedback ChooseBean by returning a changed copy, so the passed bean
 * itself is not modified.
 */
package com.norritix.zp.ui.settings.service

import com.norritix.zp.data.bean.ChooseBean
import com.norritix.zp.data.model.Feedback

/**
 * 切换选中态
 */
object ChooseBeanToggler : (ChooseBean<Feedback>) -> ChooseBean<Feedback> {
    override fun invoke(originalBean: ChooseBean<Feedback>): ChooseBean<Feedback> {
        return originalBean.copy(isChoose = !originalBean.isChoose)
    }
}
