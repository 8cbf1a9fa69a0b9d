/*
 * Pairs a Goods with an optional cover URL and title. It is Parcelable through @Parcelize and
 * JSON-mapped through @JsonClass.
 */
package com.norritix.zp.data.model

import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
@JsonClass(generateAdapter = true)
data class GoodsData(
    val goods: Goods,
    val coverUrl: String?,
    val title: String?
) : Parcelable
