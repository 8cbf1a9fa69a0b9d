/*
 * Acts as a paging-source factory: each invocation builds a new AppealRecordPagingSource over the
 * view model's repository.
 */
package appeal

import com.norritix.zp.ui.settings.appeal.AppealRecordViewModel
import app.paging2.AppealRecordPagingSource

class AppealRecordProvider(private val viewModel: AppealRecordViewModel) : () -> AppealRecordPagingSource {
    override fun invoke(): AppealRecordPagingSource = AppealRecordPagingSource(viewModel.zpRepository)
}
