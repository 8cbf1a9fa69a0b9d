/*
 * Holds one user's account as an immutable data class that combines flat profile values with
 * nested model objects for hearts, friends, goods, community, third-party bindings and invites.
 */
package com.norritix.zp.data.database.entity

import androidx.annotation.Keep
import com.norritix.zp.data.model.BindInviteData
import com.norritix.zp.data.model.Community
import com.norritix.zp.data.model.Friends
import com.norritix.zp.data.model.GoodsCountInfo
import com.norritix.zp.data.model.LovingHeart
import com.norritix.zp.data.model.Third

@Keep
data class AccountEntity(
    val userId: String,
    val loginSign: String,
    val nickname: String,
    val avatar: String,
    val gender: Int,
    val sign: String,
    val birthday: String?,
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
    val avatarFrame: String?,
    val goodsBarrage: Int,
)
