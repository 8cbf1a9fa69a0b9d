package dialog.reward

import app.network.getResponse
import app.repository.CommentRepository
import app.zp.datasource.ZpDataSource
import app.zp.datasource.checkPayOrder
import com.norritix.zp.data.model.CreatePayOrderParam

/** The pay calls of the reward dialog, on the repository's data source. */
internal val CommentRepository.remoteDataSource: RewardDataSource
    get() = RewardDataSource(api)

internal class RewardDataSource(private val api: ZpDataSource) {

    /** Creates a pay order of [price] fen paid with [payType] (a LoginType value). */
    suspend fun createPayOrder(payType: String, price: Int) =
        getResponse {
            api.service.createPayOrder(api.util.getZpRequest(CreatePayOrderParam(REWARD_OBJ_TYPE, payType, null, price), false))
        }

    /** Asks whether the pay order [payOrderId] was paid. */
    suspend fun checkPayOrder(payOrderId: String) = getResponse { api.checkPayOrder(payOrderId) }

    companion object {
        /** The object a reward pays for: the platform itself (the app's only pay order). */
        const val REWARD_OBJ_TYPE = 1
    }
}
