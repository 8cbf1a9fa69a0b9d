package app.dialog

import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.norritix.zp.R
import ui.binding.GoodsOrderItemBinding
import java.io.File
import java.io.FileOutputStream
import java.util.UUID

/**
 * Inflates the daily sign-in share sheet into GoodsOrderItemBinding's second shape: the card is
 * contentLayout (cover in coverImage, QR code in arrowImage), thumbnailImage closes, iconImage
 * saves, separatorView / titleView / badgeView share to WeChat / Moments / QQ.
 */
internal fun inflateShareDailySignIn(inflater: LayoutInflater, container: ViewGroup?): GoodsOrderItemBinding {
    val root = inflater.inflate(R.layout.dialog_share_daily_sign_in, container, false) as ConstraintLayout
    return GoodsOrderItemBinding(
        root,
        root.findViewById<ConstraintLayout>(R.id.info_layout),
        root.findViewById<TextView>(R.id.title_view),
        root.findViewById<ImageView>(R.id.cover_image),
        root.findViewById<ImageView>(R.id.thumbnail_image),
        root.findViewById<View>(R.id.divider),
        root.findViewById<TextView>(R.id.price_view),
        root.findViewById<ImageView>(R.id.icon_image),
        root.findViewById<ImageView>(R.id.arrow_image),
        root.findViewById<TextView>(R.id.count_view),
        root.findViewById<ConstraintLayout>(R.id.content_layout),
        root.findViewById<ImageView>(R.id.badge_view),
        root.findViewById<ImageView>(R.id.separator_view)
    )
}

/** A new file name for a shared image under the given folder (its "share" subfolder). */
internal fun getRelativeShareFilePath(dir: File): String =
    File(File(dir, "share").apply { mkdirs() }, "image-${UUID.randomUUID()}.jpeg").path

/** Writes the bitmap as JPEG to the path; the path, or "" when writing fails. */
internal fun saveBitmapToAppCache(path: String, bitmap: Bitmap): String = try {
    FileOutputStream(path).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }
    path
} catch (e: Exception) {
    ""
}
