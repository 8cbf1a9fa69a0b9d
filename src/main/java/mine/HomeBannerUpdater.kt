package mine

import android.view.View
import androidx.lifecycle.Observer
import com.norritix.zp.data.model.HomeData

/** Shows the Mine tab's banners (myBanner of the home data) once there are any. */
class HomeBannerUpdater(private val fragment: MineFragment) : Observer<HomeData?> {
    override fun onChanged(value: HomeData?) {
        val banners = value?.mineBanner ?: return
        val binding = fragment.binding ?: return
        binding.bannerView.visibility = if (banners.isEmpty()) View.GONE else View.VISIBLE
        if (banners.isNotEmpty()) fragment.bannerAdapter.setDatas(banners)
    }
}
