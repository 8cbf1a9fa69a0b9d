/*
 * Abstract store for the signed-in account that subclasses back with their own query, insert,
 * update and delete calls, plus a LiveData view and a cached value. Most update methods follow one
 * path: read the stored account with queryAccount, copy it with the changed fields, and write it
 * back through updateAccount. When nothing is stored, these methods do nothing.
 */
package account.dao

import com.norritix.zp.data.database.entity.AccountEntity
import com.norritix.zp.data.model.BindInviteData
import com.norritix.zp.data.model.Third
import com.norritix.zp.data.model.UpdateUserInfoParam
import com.norritix.zp.utils.third.LoginType
import androidx.lifecycle.LiveData

abstract class AccountRepository {
    abstract val preferences: LiveData<AccountEntity>

    abstract val cachedAccount: AccountEntity?

    fun getAccount(): AccountEntity? = cachedAccount

    fun observeAccount(): LiveData<AccountEntity> = preferences

    /**
     * Replaces whatever is stored: deleteAccount runs first, then insertAccount writes the new
     * entity.
     */
    open suspend fun syncAccount(entity: AccountEntity) {
        deleteAccount()
        insertAccount(entity)
    }

    // 仅当已存储账号的userId与传入账号一致时才更新
    open suspend fun updateCurrentAccount(entity: AccountEntity) {
        // When nothing is stored, the safe call yields null, so the update is skipped whenever
        // entity.userId is not null.
        if (queryAccount()?.userId != entity.userId) return
        updateAccount(entity)
    }

    abstract suspend fun queryAccount(): AccountEntity?

    abstract suspend fun insertAccount(entity: AccountEntity)

    abstract suspend fun updateAccount(entity: AccountEntity)

    abstract suspend fun deleteAccount()

    /**
     * Each null field in param keeps the stored value; for example, a param with only nickname set
     * changes just the nickname.
     */
    open suspend fun updateUserInfo(param: UpdateUserInfoParam) {
        queryAccount()?.apply {
            updateAccount(
                copy(
                    nickname = param.nickname ?: nickname,
                    avatar = param.avatar ?: avatar,
                    sign = param.sign ?: sign,
                    isPrivate = param.isPrivate ?: isPrivate,
                    goodsBarrage = param.goodsBarrage ?: goodsBarrage
                )
            )
        }
    }

    /**
     * Only delegates, so overriding bindInvite also changes what saveInvite does.
     */
    suspend fun saveInvite(data: BindInviteData?) = bindInvite(data)

    /**
     * A null data argument leaves the stored invite unchanged.
     */
    open suspend fun bindInvite(data: BindInviteData?) {
        queryAccount()?.apply {
            updateAccount(
                copy(
                    invite = data ?: invite
                )
            )
        }
    }

    /**
     * Each null argument keeps the current lovingHeart value; for example, updateLovingHeart(10,
     * null, null) sets balance to 10 and leaves pool and triple as they were.
     */
    open suspend fun updateLovingHeart(balance: Int?, pool: Int?, triple: Int?) {
        queryAccount()?.apply {
            updateAccount(
                copy(
                    lovingHeart = lovingHeart.copy(
                        balance = balance ?: lovingHeart.balance,
                        pool = pool ?: lovingHeart.pool,
                        triple = triple ?: lovingHeart.triple
                    )
                )
            )
        }
    }

    /**
     * The phone is always overwritten; unlike the other updates, there is no null fallback.
     */
    open suspend fun updatePhone(phone: String) {
        queryAccount()?.apply {
            updateAccount(
                copy(
                    phone = phone
                )
            )
        }
    }

    /**
     * A null or blank name falls back to a fixed per-platform display name, and flag is stored as
     * given; other LoginType values write nothing.
     */
    open suspend fun bindThirdParty(type: LoginType, flag: Boolean, name: String?) {
        queryAccount()?.apply {
            when (type) {
                LoginType.WECHAT -> updateAccount(
                    copy(
                        wechat = Third(flag, if (name.isNullOrBlank()) "微信用户" else name)
                    )
                )

                LoginType.QQ -> updateAccount(
                    copy(
                        qq = Third(flag, if (name.isNullOrBlank()) "QQ用户" else name)
                    )
                )

                LoginType.ALIPAY -> updateAccount(
                    copy(
                        alipay = Third(flag, if (name.isNullOrBlank()) "支付宝用户" else name)
                    )
                )

                else -> null
            }
        }
    }
}
