package account.dao

import com.norritix.zp.data.database.entity.PublishGoodsDraftEntity

abstract class PublishDraftRepository {
    /**
     * Clearing first keeps a single stored draft, so getDraft returns this one.
     */
    open suspend fun saveDraft(draft: PublishGoodsDraftEntity) {
        clearDraft()
        insertDraft(draft)
    }

    abstract suspend fun getDraft() : PublishGoodsDraftEntity?

    abstract suspend fun insertDraft(draft: PublishGoodsDraftEntity)

    abstract suspend fun clearDraft()
}
