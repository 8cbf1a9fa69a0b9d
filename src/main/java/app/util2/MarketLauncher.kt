package app.util2

import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.fragment.app.FragmentActivity
import com.norritix.zp.R
import java.util.Locale

object MarketLauncher {

    val brandMarketPackages = mapOf(
        Pair("huawei", "com.huawei.appmarket"),
        Pair("honor", "com.huawei.appmarket"),   // 荣耀也是华为市场
        Pair("oppo", "com.oppo.market"),
        Pair("oneplus", "com.heytap.market"),
        Pair("vivo", "com.bbk.appstore"),
    )

    fun openAppMarket(context: FragmentActivity, packageName: String) {
        try {
            val uri = Uri.parse("market://details?id=$packageName")
            val intent = Intent(Intent.ACTION_VIEW, uri)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

            // 针对特定品牌设置专属市场包名
            val brand = Build.BRAND.lowercase(Locale.getDefault())
            // Brands missing from the table leave the intent unpinned, so the system chooses the
            // handler.
            val targetMarket = brandMarketPackages[brand]

            if (targetMarket != null) {
                intent.setPackage(targetMarket)
            }
            context.startActivity(intent)
        } catch (e: Exception) {
            ToastUtils.showToastRes(R.string.error_no_market)
        }
    }

}
