/*
 * Callback that deletes the draft in a coroutine and continues publishing.
 */
package app.goods.ui

import androidx.lifecycle.viewModelScope
import com.norritix.zp.ui.goods.PublishGoodsActivity
import kotlinx.coroutines.launch

class PublishGoodsOpenAction(private val activity: PublishGoodsActivity) : () -> Unit {
    override fun invoke() {
        val viewModel = activity.viewModel
        // launch returns at once, so continuePublish does not wait for the deletion to finish.
        viewModel.viewModelScope.launch {
            DeleteDraftCoroutine(viewModel).invoke(this)
        }
        PublishGoodsActivity.continuePublish(activity)
    }
}
