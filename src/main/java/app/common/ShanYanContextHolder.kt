package app.common

import android.content.Context
import android.content.Intent
import com.norritix.zp.data.model.GoodsDetailData
import com.norritix.zp.utils.share.ShareWebsite

/**
 * The context the operator (ShanYan) login is set up with, and small helpers its callers share.
 */
object ShanYanContextHolder {

    lateinit var context: Context

    /**
     * Whether the login SDK can be set up (type 1: the one-key login) with this context: it needs
     * one.
     */
    @JvmStatic
    fun isAvailable(type: Int, context: Context?): Boolean = context != null

    /** The int extra [key] of [intent], [defaultValue] when it is absent. */
    @JvmStatic
    fun getIntExtra(intent: Intent, key: String, defaultValue: Int): Int =
        intent.getIntExtra(key, defaultValue)

    /** The share card of a goods item: its text, description, share link and first image. */
    @JvmStatic
    fun toShareWebsite(goods: GoodsDetailData): ShareWebsite = ShareWebsite(
        title = goods.content,
        description = goods.description,
        url = goods.shareUrl,
        imageUrl = goods.imageList?.firstOrNull()?.fileUrl
    )
}
