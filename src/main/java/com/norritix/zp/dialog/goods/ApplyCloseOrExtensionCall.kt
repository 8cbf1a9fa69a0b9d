package com.norritix.zp.dialog.goods

import app.repository.GoodsRepository
import com.norritix.zp.data.model.ApplyCloseOrExtensionParam
import zp.network.NetworkUtils

/**
 * Asks to close ([type] of the close request) or to extend the goods [goodsId], with the user's
 * [reason]; [extensionGoodsPeriod] is the extra express days of an extension, null for a close.
 */
internal suspend fun GoodsRepository.applyCloseOrExtension(
    goodsId: String,
    type: Int,
    reason: String,
    extensionGoodsPeriod: Int?,
) = NetworkUtils.commonApiCall {
    api.service.applyCloseOrExtension(
        api.util.getZpRequest(ApplyCloseOrExtensionParam(goodsId, type, reason, extensionGoodsPeriod), false)
    )
}
