package com.norritix.zp.data.model

import androidx.annotation.Keep

/**
 * lastId is the goodsId of the last item of the previous page; userId may be null.
 */
@Keep
data class GetSendGoodsListParam(
    val type: Int,
    val lastId: String?,
    val pageSize: Int,
    val userId: String?
)
