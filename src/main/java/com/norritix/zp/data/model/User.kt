package com.norritix.zp.data.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

/**
 * 用户信息
 */
@JsonClass(generateAdapter = true)
@Keep
data class User(
    // 用户id
    val userId: String,
    // 昵称
    val nickname: String,
    // 头像
    val avatar: String,
    // 个性签名
    val sign: String,
    // 用户等级
    val level: Int,
    // 是否私密
    val isPrivate: Int,
    // 用户类型
    val userType: Int,
    // 好友
    val friends: Friends,
    // 物品数量
    val goods: GoodsCountInfo,
    // 社区
    val community: Community,
    // 头像框
    val avatarFrame: String?,
    // 官方信息
    val official: Official?
)
