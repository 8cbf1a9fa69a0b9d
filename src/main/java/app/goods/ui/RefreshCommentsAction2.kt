/*
 * Click callback that sets the fragment's more-adapter state to 0, redraws the whole list, then
 * reloads comments in the comment view model's scope.
 */
package app.goods.ui

import androidx.lifecycle.viewModelScope
import com.norritix.zp.ui.goods.GoodsDetailFragment2
import kotlinx.coroutines.launch

class RefreshCommentsAction2(private val fragment: GoodsDetailFragment2) : () -> Unit {
    override fun invoke() {
        with(fragment) {
            moreAdapter.state = 0
            moreAdapter.notifyDataSetChanged()
            val viewModel = commentViewModel
            viewModel.viewModelScope.launch { viewModel.loadComments() }
        }
    }
}
