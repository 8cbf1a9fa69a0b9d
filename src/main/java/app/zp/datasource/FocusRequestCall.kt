package app.zp.datasource

import com.norritix.zp.data.model.DoFocusParam
import com.norritix.zp.data.model.UserRelationsData
import com.norritix.zp.data.model.ZpResponse
import retrofit2.Response

/** Follows (action 1) or unfollows a user; the answer is the two users' relation. */
class FocusRequestCall(
    private val action: Int,
    private val dataSource: ServiceBundle,
    private val userId: String
) : suspend () -> Response<ZpResponse<UserRelationsData>> {
    override suspend fun invoke(): Response<ZpResponse<UserRelationsData>> =
        dataSource.service.doFocus(dataSource.util.getZpRequest(DoFocusParam(userId, action), false))
}
