package app.di

import com.norritix.zp.data.model.SimpleAddress
import app.util2.SaveLastCityCoroutine
import app.util2.SaveLastDistrictCoroutine
import app.util2.SaveProvinceJob
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Saves the province, city and district of the last used address for
 * [userId] through the view model's flag utils, one after another.
 */
internal class SaveLastAddress(
    private val viewModel: AppViewModel,
    private val userId: String,
    private val address: SimpleAddress,
) {
    /**
     * Each part is saved on the IO dispatcher in the order province, city, district. If one save
     * throws, the later ones do not run.
     */
    suspend operator fun invoke() {
        withContext(Dispatchers.IO, SaveProvinceJob(viewModel.flagUtils, userId, address.province, null))
        withContext(Dispatchers.IO, SaveLastCityCoroutine(viewModel.flagUtils, userId, address.city, null))
        withContext(Dispatchers.IO, SaveLastDistrictCoroutine(viewModel.flagUtils, userId, address.district, null))
    }
}
