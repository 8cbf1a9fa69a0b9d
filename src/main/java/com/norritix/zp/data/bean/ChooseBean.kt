/*
 * Pairs any value with a selection flag that starts unset.
 */
package com.norritix.zp.data.bean

import androidx.annotation.Keep

@Keep
data class ChooseBean<T>(
    var data: T,
    var isChoose: Boolean = false
)
