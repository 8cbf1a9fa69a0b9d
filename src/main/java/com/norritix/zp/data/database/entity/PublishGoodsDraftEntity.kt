/*
 * Immutable draft record whose id starts null; lists and location strings default to empty and
 * weight defaults to 0, so callers may omit them.
 */
package com.norritix.zp.data.database.entity

import androidx.annotation.Keep

@Keep
data class PublishGoodsDraftEntity(
    val id: Long? = null,
    val video: String?,
    val images: List<String> = emptyList(),
    val content: String = "",
    val qualityLevel: String?,
    val priceLevel: String?,
    val type: List<String> = emptyList(),
    val plan: Int?,
    val privacy: Int?,
    val weight: Int = 0,
    val province: String = "",
    val city: String = "",
    val district: String = "",
    val randomLevel: String?,
    val anonymous: Boolean,
    val shareToCommunity: Boolean,
)
