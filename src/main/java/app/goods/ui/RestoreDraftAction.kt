package app.goods.ui

import com.norritix.zp.data.database.entity.PublishGoodsDraftEntity
import com.norritix.zp.ui.goods.PublishGoodsActivity

class RestoreDraftAction(
    private val activity: PublishGoodsActivity,
    private val draftEntity: PublishGoodsDraftEntity
) : () -> Unit {
    override fun invoke() {
        // Copy with the first property set to null, all others kept
        val copy = draftEntity.copy(null)
        // The activity gets the copy, while the view model keeps the original entity.
        activity.draft = copy
        activity.viewModel.draftEntity = draftEntity
        activity.restoreDraft()
    }
}
