package base

import androidx.paging.PagingSource
import app.paging2.ChangeRecordPagingSource
import com.norritix.zp.data.model.ChangeRecord
import com.norritix.zp.data.model.LevelLimit
import com.norritix.zp.data.model.LovingHeart
import com.norritix.zp.ui.mine.CouponRecordViewModel

/**
 * Pages of the coupon (triple, change unit 3) records; onHeartLoaded hears the account's loving
 * heart with each page.
 */
class RecordPagingSourceFactory(
    private val viewModel: CouponRecordViewModel,
    private val onHeartLoaded: (LovingHeart, LevelLimit) -> Unit
) : () -> PagingSource<String, ChangeRecord> {
    override fun invoke(): PagingSource<String, ChangeRecord> =
        ChangeRecordPagingSource(viewModel.zpRepository, listOf(3), onHeartLoaded)
}
