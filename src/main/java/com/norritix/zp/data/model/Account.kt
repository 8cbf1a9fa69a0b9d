/*
 * Holds one user's account profile parsed from JSON, with nested objects for counts, community,
 * invite data and the wechat, qq and alipay bindings.
 */
package com.norritix.zp.data.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

/**
 * Moshi generates this adapter at compile time; any non-null field missing from the JSON makes
 * parsing fail, while avatarFrame and goodsBarrage may be absent.
 */
@JsonClass(generateAdapter = true)
@Keep
data class Account(
    val userId: String,
    val loginSign: String,
    val nickname: String,
    val avatar: String,
    val sign: String,
    val level: Int,
    val isPrivate: Int,
    val lovingHeart: LovingHeart,
    val friends: Friends,
    val goods: GoodsCountInfo,
    val community: Community,
    val wechat: Third,
    val qq: Third,
    val alipay: Third,
    val phone: String,
    val uuid: String,
    val invite: BindInviteData,
    val userType: Int,
    // 头像框
    val avatarFrame: String?,
    val goodsBarrage: Int?,
)
