/*
 * Holds one user's profile for Moshi's generated JSON adapter and for passing between Android
 * components as a Parcelable; goods, avatarFrame and status may be null.
 */
package com.norritix.zp.data.model

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import com.squareup.moshi.JsonClass

@Keep
@Parcelize
@JsonClass(generateAdapter = true)
data class SimpleUser(
    val userId: String,
    var nickname: String,
    val avatar: String,
    val sign: String,
    val level: Int,
    val isPrivate: Int,
    val userType: Int,
    val goods: SimpleGoodsCountInfo?,
    val avatarFrame: String?,
    val status: Int?
) : Parcelable
