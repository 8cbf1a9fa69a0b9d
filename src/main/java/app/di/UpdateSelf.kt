package app.di

import app.zp.datasource.UpdateSelfLambda
import result.Result2
import zp.network.NetworkUtils

/**
 * Fetches the self-update data from the server and stores it in
 * [AppViewModel.updateSelfData] when the response carries any.
 */
internal class UpdateSelf(private val viewModel: AppViewModel) {
    suspend operator fun invoke() {
        val result = NetworkUtils.commonApiCall { UpdateSelfLambda(viewModel.userRepository.dataSource)() }
        // An Error result, or a Success with null data, leaves updateSelfData with its previous
        // value.
        if (result is Result2.Success) {
            val data = result.data.data
            if (data != null) viewModel.updateSelfData.postValue(data)
        }
    }
}
