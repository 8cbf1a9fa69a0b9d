/*
 * Loads the base data for publishing goods, together with the user's last-used choices. Every
 * outcome goes to the view model through updateUiState with loading set to false. After checking
 * for a logged-in user, it calls getGoodsBase through NetworkUtils.commonApiCall. On success it
 * reads the last plan index and the last province, city and district from flagUtils and bundles
 * them into CacheConfig. It then publishes one Event holding a pair of the data and that config. A
 * missing user and a null payload both report the same fixed message. An API error reports the
 * server's message.
 */
package app.goods.ui

import event.Event
import com.norritix.zp.ui.goods.PublishGoodsViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import result.Result2
import zp.network.NetworkUtils
import app.zp.datasource.getGoodsBase

class PublishGoodsBaseLoader(private val viewModel: PublishGoodsViewModel) {
    suspend fun load() {
        val account = viewModel.requestUtils.account
        val userId = account?.userId
        // The user id is required here because the location lookups below are keyed by it.
        if (userId == null) {
            viewModel.updateUiState(false, error = Event("网络开小差了~"))
            return
        }
        val remoteDataSource = viewModel.goodsRepository.api
        val result = NetworkUtils.commonApiCall { getGoodsBase(remoteDataSource) }
        if (result is Result2.Success) {
            val data = result.data.data
            if (data == null) {
                viewModel.updateUiState(false, error = Event("网络开小差了~"))
                return
            }
            val flagUtils = viewModel.flagUtils
            // These four reads run one after another, each switching to the IO dispatcher. The
            // plan index is read without a user id, while the three location values are read per
            // user.
            val planIndex = withContext(Dispatchers.IO) { flagUtils.getLastPlanIndex() }
            val province = withContext(Dispatchers.IO) { flagUtils.getLastProvince(userId) }
            val city = withContext(Dispatchers.IO) { flagUtils.getLastCity(userId) }
            val district = withContext(Dispatchers.IO) { flagUtils.getLastDistrict(userId) }
            val draftInfo = CacheConfig(planIndex, province, city, district)
            viewModel.updateUiState(false, data = Event(Pair(data, draftInfo)))
        } else if (result is Result2.Error) {
            viewModel.updateUiState(false, error = Event(result.errorMessage))
        }
    }
}
