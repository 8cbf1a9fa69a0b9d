package common

import androidx.paging.PagingSource
import app.paging2.ChangeRecordPagingSource
import com.norritix.zp.data.model.ChangeRecord
import com.norritix.zp.data.model.LevelLimit
import com.norritix.zp.data.model.LovingHeart
import com.norritix.zp.ui.mine.LoveValueDetailViewModel

/**
 * Pages of the love value changes (balance and pool, change units 1 and 2); onHeartLoaded fills
 * the header with each page.
 */
class LovingDetailPagingSourceFactory(
    private val viewModel: LoveValueDetailViewModel,
    private val onHeartLoaded: (LovingHeart, LevelLimit) -> Unit
) : () -> PagingSource<String, ChangeRecord> {
    override fun invoke(): PagingSource<String, ChangeRecord> =
        ChangeRecordPagingSource(viewModel.zpRepository, listOf(1, 2), onHeartLoaded)
}
