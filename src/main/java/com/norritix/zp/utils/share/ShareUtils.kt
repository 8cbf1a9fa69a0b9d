/*
 * Shares web pages and local images to QQ, Qzone, WeChat chats and WeChat Moments through the
 * Tencent SDKs. Callers enter through shareToApp, which builds a ShareInfo, may first download a
 * thumbnail or image with Coil on an IO coroutine, and then calls shareToAppMain on the main
 * thread, which picks the route by channel. The QQ and WeChat API objects are created lazily on
 * first use and reused for the life of this instance. Share results reach the caller either
 * through a QqShareListener or through a callback stored on WXEntryActivity before the request is
 * sent.
 */
package com.norritix.zp.utils.share

import android.app.Application
import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import androidx.annotation.Keep
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import coil.imageLoader
import coil.request.ImageRequest
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.tauth.Tencent
import com.norritix.zp.R
import com.norritix.zp.wxapi.WXEntryActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.suspendCoroutine
import app.share.BitmapSaver
import app.share.DrawableBitmapTarget
import app.share.ShareChannel
import app.share.ShareConfirmListener
import app.share.ShareInfo
import app.util3.safeSubstring
import app.util2.ToastUtils

class ShareUtils(val application: Application) {
    /**
     * Created and registered with the app id on first access only, so any member that reads wxApi,
     * including isWxInstalled, triggers that registration.
     */
    val wxApi: IWXAPI by lazy {
        WXAPIFactory.createWXAPI(application, "YOUR_WX_APP_ID", false).apply {
            registerApp("YOUR_WX_APP_ID")
        }
    }

    /**
     * The authority passed here is the same one shareToWx uses for FileProvider.getUriForFile, so
     * the two must stay in step with the manifest's provider.
     */
    val tencent: Tencent by lazy {
        Tencent.createInstance("YOUR_QQ_APP_ID", application, "${application.packageName}.fileprovider")
    }

    /**
     * Runs only after a successful share, and only when both shareObjId and shareReportType were
     * carried over from the ShareWebsite.
     */
    fun launchIfDimensionsSet(activity: FragmentActivity, info: ShareInfo) {
        if (info.shareObjId != null && info.shareReportType != null) {
            activity.lifecycleScope.launch {
            }
        }
    }

    /**
     * Suspends until the continuation handed to BitmapSaver is resumed, yielding a bitmap and a
     * path that may each be null.
     */
    private suspend fun downloadThumbnail(activity: FragmentActivity, imageUrl: String, thumbnailSize: Int?) =
        suspendCoroutine<Pair<Bitmap?, String?>> {
            // The flag and the continuation are shared with BitmapSaver, which acts as both
            // callbacks of the DrawableBitmapTarget.
            val resumed = AtomicBoolean(false)
            val bitmapSaver = BitmapSaver(resumed, it, this@ShareUtils)
            val imageRequest = ImageRequest.Builder(activity).apply {
                // A null size leaves the request unsized, so full images are fetched for image
                // shares while web thumbnails are requested at 150 by 150.
                if (thumbnailSize != null) {
                    size(thumbnailSize, thumbnailSize)
                }
                data(imageUrl)
                target(DrawableBitmapTarget(bitmapSaver, bitmapSaver))
            }.build()
            // Enqueue returns at once; the coroutine stays suspended until the target reports
            // back.
            activity.imageLoader.enqueue(imageRequest)
        }

    fun shareToApp(
        type: ShareChannel,
        activity: FragmentActivity,
        website: ShareWebsite?,
        image: ShareImage?,
        callback: ((Boolean) -> Unit)?
    ) {
        // A website wins when both arguments are given; when both are null nothing is shared and
        // the callback is never called.
        if (website != null) {
            val info = ShareInfo().apply {
                title = website.title
                // Descriptions over 50 characters are cut, so an 80-character text is passed to
                // safeSubstring with bounds 0 and 50.
                description = website.description.let { description ->
                    if (description.length > 50) {
                        safeSubstring(0, 50, description)
                    } else {
                        description
                    }
                }
                url = website.url
                imageUrl = website.imageUrl
                shareContentType = ShareContentType.WEBSITE
                shareObjId = website.shareObjId
                shareReportType = website.shareReportType
            }
            val imageUrl = website.imageUrl
            if (!imageUrl.isNullOrBlank()) {
                // The download runs in lifecycleScope, so if the activity is destroyed first the
                // coroutine is cancelled and no share starts.
                activity.lifecycleScope.launch(Dispatchers.IO) {
                    val pair = downloadThumbnail(activity, imageUrl, 150)
                    info.icon = pair.first
                    info.imageLocalUrl = pair.second
                    // The share itself is started back on the main thread, after icon and
                    // imageLocalUrl are filled in.
                    withContext(Dispatchers.Main) {
                        shareToAppMain(type, activity, info, callback)
                    }
                }
            } else {
                shareToAppMain(type, activity, info, callback)
            }
        } else if (image != null) {
            val info = ShareInfo(shareContentType = ShareContentType.IMAGE, imageLocalUrl = image.imageLocalUrl)
            val imageUrl = image.imageUrl
            if (!imageUrl.isNullOrBlank()) {
                activity.lifecycleScope.launch(Dispatchers.IO) {
                    val pair = downloadThumbnail(activity, imageUrl, null)
                    // Keeps the caller's local path when the download produced none.
                    info.imageLocalUrl = pair.second ?: info.imageLocalUrl
                    withContext(Dispatchers.Main) {
                        shareToAppMain(type, activity, info, callback)
                    }
                }
            } else {
                shareToAppMain(type, activity, info, callback)
            }
        }
    }

    private fun shareToAppMain(
        channel: ShareChannel,
        activity: FragmentActivity,
        info: ShareInfo,
        callback: ((Boolean) -> Unit)?
    ) {
        when (channel) {
            ShareChannel.QQ -> {
                val params = Bundle()
                // Website content uses request type 1 and everything else type 5; type 5 sends
                // imageLocalUrl instead of imageUrl.
                val shareType = if (info.shareContentType == ShareContentType.WEBSITE) 1 else 5
                params.putInt("req_type", shareType)
                params.putString("title", info.title)
                params.putString("summary", info.description)
                params.putString("targetUrl", info.url)
                // A downloaded local file is preferred over the remote imageUrl as the preview
                // image.
                if (shareType != 5) {
                    val imagePath = info.imageLocalUrl
                    if (imagePath.isNullOrBlank()) {
                        params.putString("imageUrl", info.imageUrl)
                    } else {
                        params.putString("imageUrl", imagePath)
                    }
                } else {
                    params.putString("imageLocalUrl", info.imageLocalUrl)
                }
                params.putString("appName", info.appName)
                val tencent = tencent
                // Wraps the caller's callback so a success also triggers launchIfDimensionsSet.
                val resultCallback = { success: Boolean ->
                    callback?.invoke(success)
                    if (success) {
                        launchIfDimensionsSet(activity, info)
                    }
                }
                tencent.shareToQQ(activity, params, QqShareListener(resultCallback))
            }

            ShareChannel.QZONE -> {
                // Image posts to Qzone go through shareToQQ with cflag 1, and their success does
                // not call launchIfDimensionsSet.
                if (info.shareContentType == ShareContentType.IMAGE) {
                    val params = Bundle()
                    params.putInt("req_type", 5)
                    params.putString("imageLocalUrl", info.imageLocalUrl)
                    params.putInt("cflag", 1)
                    val tencent = tencent
                    tencent.shareToQQ(activity, params, QqShareListener(callback))
                } else {
                    val params = Bundle()
                    params.putInt("req_type", 1)//1表示图文
                    params.putString("title", info.title)
                    params.putString("summary", info.description)
                    params.putString("targetUrl", info.url)
                    val imagePath = info.imageLocalUrl
                    val remoteImagePath = info.imageUrl
                    // Qzone takes image urls as a list; the local file wins, then the remote url,
                    // and with neither the key is left out.
                    if (!imagePath.isNullOrBlank()) {
                        val dataList = arrayListOf<String>()
                        dataList.add(imagePath)
                        params.putStringArrayList("imageUrl", dataList)
                    } else {
                        if (!remoteImagePath.isNullOrBlank()) {
                            val dataList = arrayListOf<String>()
                            dataList.add(remoteImagePath)
                            params.putStringArrayList("imageUrl", dataList)
                        }
                    }
                    val resultCallback = { success: Boolean ->
                        callback?.invoke(success)
                        if (success) {
                            launchIfDimensionsSet(activity, info)
                        }
                    }
                    shareToQzone(activity, params, QqShareListener(resultCallback))
                }
            }

            // Both WeChat channels share one path and differ only in the scene chosen in
            // shareToWx.
            ShareChannel.WECHAT, ShareChannel.WECHAT_CIRCLE ->
                shareToWx(channel, activity, info, callback)

            else -> {
            }
        }
    }

    private fun shareToQzone(
        activity: FragmentActivity,
        params: Bundle,
        listener: QqShareListener
    ) {
        tencent.shareToQzone(activity, params, listener)
    }

    private fun shareToWx(channel: ShareChannel, activity: FragmentActivity, info: ShareInfo, callback: ((Boolean) -> Unit)?) {
        val appApi = wxApi
        // WECHAT posts to a chat; the only other channel routed here, WECHAT_CIRCLE, posts to the
        // timeline.
        val scene =
            if (channel == ShareChannel.WECHAT)
                SendMessageToWX.Req.WXSceneSession
            else
                SendMessageToWX.Req.WXSceneTimeline

        if (info.shareContentType == ShareContentType.IMAGE) {
            val imagePath = info.imageLocalUrl
            // Image shares need an existing local file; otherwise an error toast is shown and the
            // callback is not called.
            if (imagePath.isNullOrBlank()) {
                ToastUtils.showToastRes(R.string.share_error)
                return
            }
            val file = File(imagePath)
            if (!file.exists() || !file.isFile) {
                ToastUtils.showToastRes(R.string.share_error)
                return
            }
            val imageObject = WXImageObject()
            // Newer WeChat versions read the image through a FileProvider uri
            if (appApi.getWXAppSupportAPI() >= 0x27000D00 && Build.VERSION.SDK_INT >= 24) {
                val uriString = if (!file.exists()) null else {
                    // The authority must match the FileProvider declared in the manifest. It is
                    // the same authority that is handed to the Tencent instance.
                    val shareFileUri = FileProvider.getUriForFile(application, "${application.packageName}.fileprovider", file)
                    // Grants the WeChat package access to the uri so it can open the file from
                    // outside this app.
                    application.grantUriPermission("com.tencent.mm", shareFileUri, 1)
                    shareFileUri.toString()
                }
                uriString?.let(imageObject::setImagePath) ?: run {
                    ToastUtils.showToastRes(R.string.share_error)
                    return
                }
            } else {
                // Older WeChat builds or devices below API 24 get the file's bytes inline, read
                // fully into memory.
                imageObject.imageData = file.readBytes()
            }

            val msg = WXMediaMessage()
            msg.mediaObject = imageObject

            val req = SendMessageToWX.Req()
            // The timestamp suffix gives each request its own transaction string.
            req.transaction = "img" + System.currentTimeMillis()
            req.message = msg
            req.scene = scene
            // A single shared slot: each new WeChat share replaces any callback a previous share
            // left there, so it must be set before sendReq.
            WXEntryActivity.resultCallback = { success: Boolean ->
                callback?.invoke(success)
                if (success) {
                    launchIfDimensionsSet(activity, info)
                }
            }
            // When sendReq returns false only a toast is shown; the stored callback stays in place
            // and the caller is not told.
            if (!appApi.sendReq(req)) {
                ToastUtils.showToastRes(R.string.share_error)
            }
        } else {
            val webPage = WXWebpageObject()
            webPage.webpageUrl = info.url

            val msg = WXMediaMessage(webPage)
            msg.title = info.title
            msg.description = info.description
            // The thumbnail is attached only if downloadThumbnail produced a bitmap.
            info.icon?.let {
                msg.setThumbImage(it)
            }

            val req = SendMessageToWX.Req()
            req.transaction = "webpage" + System.currentTimeMillis()
            req.message = msg
            req.scene = scene
            WXEntryActivity.resultCallback = { success: Boolean ->
                callback?.invoke(success)
                if (success) {
                    launchIfDimensionsSet(activity, info)
                }
            }
            if (!appApi.sendReq(req)) {
                ToastUtils.showToastRes(R.string.share_error)
            }
        }
    }

    @Keep
    fun isQQInstalled(context: Context): Boolean {
        // Makes sure the Tencent instance is created before the check
        return tencent.isQQInstalled(context.applicationContext)
    }

    @Keep
    fun isSupportPushToQZone(): Boolean {
        // A static check against the application, so unlike isQQInstalled it does not create the
        // Tencent instance.
        return Tencent.isSupportPushToQZone(application)
    }

    @Keep
    fun isSupportShareToQQ(): Boolean {
        return Tencent.isSupportShareToQQ(application)
    }

    @Keep
    fun isWxInstalled(): Boolean {
        // Reading wxApi here creates and registers the WeChat API on first use.
        return wxApi.isWXAppInstalled
    }
}
