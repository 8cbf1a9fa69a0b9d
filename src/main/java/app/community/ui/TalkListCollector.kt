/*
 * Passes each emitted PagingData to the activity's adapter; submitData suspends until a newer
 * PagingData replaces it.
 */
package app.community.ui

import androidx.paging.PagingData
import com.norritix.zp.data.model.TalkDetailData
import com.norritix.zp.ui.community.TalkListActivity
import kotlinx.coroutines.flow.FlowCollector

class TalkListCollector(
    private val activity: TalkListActivity
) : FlowCollector<PagingData<TalkDetailData>> {

    override suspend fun emit(value: PagingData<TalkDetailData>) {
        activity.adapter.submitData(value)
    }
}
