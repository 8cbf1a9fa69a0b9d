package express

import com.norritix.zp.R

/**
 * The logo of an express company by its code (BS, EMS, JDL, JT, SF, STO, YD, YTO, ZTO; exact,
 * case-sensitive); any other code gets the generic image.
 */
fun String.getExpressIcon(): Int = when (this) {
    "BS" -> R.drawable.ic_express_bs
    "EMS" -> R.drawable.ic_express_ems
    "JDL" -> R.drawable.ic_express_jdl
    "JT" -> R.drawable.ic_express_jt
    "SF" -> R.drawable.ic_express_sf
    "STO" -> R.drawable.ic_express_sto
    "YD" -> R.drawable.ic_express_yd
    "YTO" -> R.drawable.ic_express_yto
    "ZTO" -> R.drawable.ic_express_zto
    else -> R.drawable.ic_message_image
}
