/*
 * Request body for a favorite action; objId and objIds may each be absent or null.
 */
package com.norritix.zp.data.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class FavoriteParam(
    val type: Int,          // 类型
    val objId: String?,     // 对象ID
    val objIds: List<String>?, // 对象ID列表
    val action: Int         // 操作
)
