/*
 * Holds a user's id, avatar and optional nickname and level, made Parcelable by @Parcelize and
 * given a Moshi codegen adapter.
 */
package com.norritix.zp.data.model

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import com.squareup.moshi.JsonClass

@Parcelize
@Keep
@JsonClass(generateAdapter = true)
data class MiniUser(
    val userId: String,
    val avatar: String,
    val nickname: String?,
    val level: Int?
) : Parcelable
