package mapper

import com.norritix.zp.data.database.entity.AccountEntity
import com.norritix.zp.data.model.Account

/** The signed-in account as the server sends it, made into the row the database keeps. */
object AccountMapper {
    @JvmStatic
    fun toAccountEntity(account: Account): AccountEntity = AccountEntity(
        userId = account.userId,
        loginSign = account.loginSign,
        nickname = account.nickname,
        avatar = account.avatar,
        // The server's account has no gender or birthday; the profile screen edits them.
        gender = 0,
        sign = account.sign,
        birthday = null,
        level = account.level,
        isPrivate = account.isPrivate,
        lovingHeart = account.lovingHeart,
        friends = account.friends,
        goods = account.goods,
        community = account.community,
        wechat = account.wechat,
        qq = account.qq,
        alipay = account.alipay,
        phone = account.phone,
        uuid = account.uuid,
        invite = account.invite,
        userType = account.userType,
        avatarFrame = account.avatarFrame,
        goodsBarrage = account.goodsBarrage ?: 0,
    )
}
