/*
 * JSON model pairing an ExpressGoods with a FootprintInfo, both required.
 */
package com.norritix.zp.data.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class ExpressFootprintData(
        val goods: ExpressGoods,
        val foot: FootprintInfo,
)
