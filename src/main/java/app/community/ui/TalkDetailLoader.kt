/*
 * Fetches a talk's detail through NetworkUtils.commonApiCall and reports the outcome to
 * TalkViewModel.updateState as one-shot Event values, setting either the success field or the
 * error field.
 */
package app.community.ui

import app.zp.datasource.getTalkDetail
import event.Event
import com.norritix.zp.data.model.TalkDetailData
import com.norritix.zp.ui.community.TalkViewModel
import result.Result2 as Result
import zp.network.NetworkUtils

internal suspend fun talkDetailLoader(viewModel: TalkViewModel, talkId: String) {
    val service = viewModel.repository.api
    when (val result = NetworkUtils.commonApiCall { getTalkDetail(talkId, service) }) {
        is Result.Success -> result.data.data.let { talkDetail: TalkDetailData? ->
            if (talkDetail != null) {
                viewModel.updateState(talkDetailSuccess = Event(talkDetail))
            } else {

                // A successful call whose data body is null is still reported as an error, using a
                // fixed message.
                viewModel.updateState(talkDetailError = Event("网络开小差了~"))
            }
        }
        is Result.Error -> {

            viewModel.updateState(talkDetailError = Event(result.errorMessage))
        }
    }
}
