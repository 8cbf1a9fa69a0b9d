package app.di

import com.norritix.zp.data.model.SimpleAddress
import app.util2.saveLastCity
import app.util2.saveLastDistrict
import app.util2.saveLastProvince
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
        withContext(Dispatchers.IO) { viewModel.flagUtils.saveLastProvince(userId, address.province) }
        withContext(Dispatchers.IO) { viewModel.flagUtils.saveLastCity(userId, address.city) }
        withContext(Dispatchers.IO) { viewModel.flagUtils.saveLastDistrict(userId, address.district) }
    }
}
