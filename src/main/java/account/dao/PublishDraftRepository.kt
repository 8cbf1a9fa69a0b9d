/*
 * Holds a publish-goods draft; saveDraft calls deleteAll before insert, so the given draft
 * replaces what was stored.
 */
package account.dao

import com.norritix.zp.data.database.entity.PublishGoodsDraftEntity

abstract class PublishDraftRepository {
    open suspend fun saveDraft(draft: PublishGoodsDraftEntity) {
        deleteAll()
        insert(draft)
    }

    abstract suspend fun getDraft() : PublishGoodsDraftEntity?

    abstract suspend fun insert(draft: PublishGoodsDraftEntity)

    abstract suspend fun deleteAll()
}
