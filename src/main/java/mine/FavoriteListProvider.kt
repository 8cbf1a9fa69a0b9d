package mine

import androidx.paging.PagingSource
import app.paging2.FavoriteListPagingSource
import com.norritix.zp.data.bean.ChooseBean
import com.norritix.zp.data.model.Favorite
import com.norritix.zp.ui.mine.FavoriteViewModel

/**
 * The pager's source factory: a fresh FavoriteListPagingSource per refresh; onLoaded hears of each
 * page (first page or not, and its size).
 */
class FavoriteListProvider(
    private val viewModel: FavoriteViewModel,
    private val onLoaded: (Boolean, Int) -> Unit
) : () -> PagingSource<String, ChooseBean<Favorite>> {
    override fun invoke(): PagingSource<String, ChooseBean<Favorite>> =
        FavoriteListPagingSource(viewModel.zpRepository, onLoaded)
}
