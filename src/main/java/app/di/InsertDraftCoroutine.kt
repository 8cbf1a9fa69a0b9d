/*
 * Suspends while the goods draft is inserted through the draft DAO.
 */
package app.di

import com.norritix.zp.data.database.entity.PublishGoodsDraftEntity

internal suspend fun AppViewModel.insertDraftCoroutine(draft: PublishGoodsDraftEntity) {
    goodsRepository.database.publishGoodsDraftDao().insert(draft)
}
