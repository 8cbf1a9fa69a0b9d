/*
 * Passes the nullable goods id, account id and like value to the account DAO unchanged, from a
 * coroutine.
 */
package app.goods.ui

import com.norritix.zp.ui.goods.GoodsDetailViewModel

/**
 * 喜欢 更新数据
 */
class LovingHeartUpdater(
    private val viewModel: GoodsDetailViewModel,
    private val goodsId: Int?,
    private val accountId: Int?,
    private val lovingHeart: Int?
) {
    suspend fun update() {
        // 喜欢状态写入数据库
        viewModel.userRepository.database.accountDao().updateLovingHeart(goodsId, accountId, lovingHeart)
    }
}
