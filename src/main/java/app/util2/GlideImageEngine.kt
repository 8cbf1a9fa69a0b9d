/*
 * Adapts the picture selector's ImageEngine to Glide, so image loads, grid thumbnails, album
 * covers and pause or resume calls all go through Glide bound to the given context. Each method
 * first checks the context with ActivityCompatHelper.assertValidRequest and does nothing if that
 * check fails. It then builds a single Glide request. The constructor is private, so the one
 * shared instance is obtained through getInstance.
 */
package app.util2

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.luck.picture.lib.engine.ImageEngine
import com.luck.picture.lib.utils.ActivityCompatHelper

/**
 * 使用 [Glide] 加载图片。
 */
class GlideImageEngine private constructor() : ImageEngine {

    /**
     * 从远程地址加载图片并显示到指定的 ImageView。
     */
    override fun loadImage(context: Context, url: String, imageView: ImageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return
        }
        Glide.with(context)
            .load(url)
            .into(imageView)
    }

    /**
     * 从远程地址加载图片并显示到指定的 ImageView。
     */
    override fun loadImage(context: Context, imageView: ImageView, url: String?, maxWidth: Int, maxHeight: Int) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return
        }
        Glide.with(context)
            .load(url)
            .override(maxWidth, maxHeight)
            .into(imageView)
    }

    /**
     * 从远程地址加载缩略图并显示到指定的 ImageView。
     */
    override fun loadGridImage(context: Context, url: String, imageView: ImageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return
        }
        Glide.with(context)
            .load(url)
            .override(200, 200)
            .centerCrop()
            .into(imageView)
    }

    /**
     * 缩略图封面
     */
    override fun loadAlbumCover(context: Context, url: String, imageView: ImageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return
        }
        // The cover is loaded as a still bitmap. CenterCrop runs before RoundedCorners(8), so the
        // 8 px corners are cut on the cropped 180 by 180 image.
        Glide.with(context)
            .asBitmap()
            .load(url)
            .override(180, 180)
            .transform(com.bumptech.glide.load.resource.bitmap.CenterCrop(), com.bumptech.glide.load.resource.bitmap.RoundedCorners(8))
            .into(imageView)
    }

    /**
     * 暂停所有进行中的图片加载请求。
     */
    override fun pauseRequests(context: Context) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return
        }
        Glide.with(context).pauseRequests()
    }

    /**
     * 恢复之前暂停的图片加载请求。
     */
    override fun resumeRequests(context: Context) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return
        }
        Glide.with(context).resumeRequests()
    }

    /**
     * 单例，双重检查加锁创建 GlideImageEngine 实例。
     */
    companion object {
        @Volatile
        private var instance: GlideImageEngine? = null

        fun getInstance(): GlideImageEngine =
            instance ?: synchronized(this) {
                instance ?: GlideImageEngine().also { instance = it }
            }
    }
}
