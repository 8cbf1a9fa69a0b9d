package com.norritix.zp.utils.share

import android.app.Application
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Base64
import androidx.annotation.Keep
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import coil.imageLoader
import coil.request.ImageRequest
import size.Dimension
import size.Size
import com.tencent.connect.common.AssistActivity
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.norritix.zp.R
import com.norritix.zp.wxapi.WXEntryActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.io.File
import java.net.URLEncoder
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.suspendCoroutine
import app.share.BitmapSaver
import app.share.DrawableBitmapTarget
import app.share.ShareChannel
import app.share.ShareConfirmListener
import app.share.ShareInfo
import app.util3.safeSubstring
import app.util2.ToastUtils

class ShareUtils(private val application: Application) {
    /**
     * Created and registered once on first access; every WeChat call shares this instance.
     */
    val wxApi: IWXAPI by lazy {
        WXAPIFactory.createWXAPI(application, "YOUR_WX_APP_ID", false).apply {
            registerApp("YOUR_WX_APP_ID")
        }
    }

    /**
     * Created once on first access. The authority matches the FileProvider one used for WeChat
     * image shares.
     */
    val tencent: kb.c_2 by lazy {
        kb.c_2.e(application, "${application.packageName}.fileprovider")
    }

    private fun launchIfDimensionsSet(activity: FragmentActivity, info: ShareInfo) {
        // Both shareObjId and shareReportType must be set; otherwise nothing is launched.
        if (info.shareObjId != null && info.shareReportType != null) {
            activity.lifecycleScope.launch {
            }
        }
    }

    /**
     * Suspends until BitmapSaver resumes the continuation. The shared AtomicBoolean is handed over
     * with it. The result pairs the decoded bitmap with a local file path; either may be null.
     */
    private suspend fun downloadThumbnail(activity: FragmentActivity, imageUrl: String, thumbnailSize: Int?) =
        suspendCoroutine<Pair<Bitmap?, String?>> {
            val resumed = AtomicBoolean(false)
            val bitmapSaver = BitmapSaver(resumed, it, this@ShareUtils)
            val imageRequest = ImageRequest.Builder(activity).apply {
                // A null size leaves sizing to the image loader; a value requests a square of that
                // many pixels.
                if (thumbnailSize != null) {
                    size(
                        Size(
                            Dimension.Pixels(thumbnailSize),
                            Dimension.Pixels(thumbnailSize)
                        )
                    )
                }
                data(imageUrl)
                target(DrawableBitmapTarget(bitmapSaver, bitmapSaver))
            }.build()
            activity.imageLoader.enqueue(imageRequest)
        }

    fun shareToApp(
        type: ShareChannel,
        activity: FragmentActivity,
        website: ShareWebsite?,
        image: ShareImage?,
        callback: ((Boolean) -> Unit)?
    ) {
        // Website takes precedence over image. When both are null, nothing is shared and callback
        // is never invoked.
        if (website != null) {
            val info = ShareInfo().apply {
                title = website.title
                // Descriptions over 50 characters keep only the first 50, so an 80-character text
                // becomes 50.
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
                activity.lifecycleScope.launch(Dispatchers.IO) {
                    // 150 px square thumbnail, used as the WeChat thumb and as the local image
                    // path for QQ.
                    val pair = downloadThumbnail(activity, imageUrl, 150)
                    info.icon = pair.first
                    info.imageLocalUrl = pair.second
                    // Switches back to the main thread before starting the share.
                    withContext(Dispatchers.Main) {
                        shareToAppMain(type, activity, info, callback)
                    }
                }
            } else {
                // With no image URL, the share starts right away with no icon or local path.
                shareToAppMain(type, activity, info, callback)
            }
        } else if (image != null) {
            val info = ShareInfo(shareContentType = ShareContentType.IMAGE, imageLocalUrl = image.imageLocalUrl)
            val imageUrl = image.imageUrl
            if (!imageUrl.isNullOrBlank()) {
                activity.lifecycleScope.launch(Dispatchers.IO) {
                    val pair = downloadThumbnail(activity, imageUrl, null)
                    info.imageLocalUrl = pair.second
                    shareToAppMain(type, activity, info, callback)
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
            ShareChannel.TENCENT_QQ -> {
                val params = Bundle()
                // 1 for a website share, 5 otherwise. Only type 5 sends "imageLocalUrl"; type 1
                // sends "imageUrl".
                val shareType = if (info.shareContentType == ShareContentType.WEBSITE) 1 else 5
                params.putInt("req_type", shareType)
                params.putString("title", info.title)
                params.putString("summary", info.description)
                params.putString("targetUrl", info.url)
                if (shareType != 5) {
                    val imagePath = info.imageLocalUrl
                    // A downloaded local copy is preferred over the remote image URL.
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
                // The follow-up launch only runs on a successful share and after the caller's
                // callback.
                val resultCallback = { success: Boolean ->
                    callback?.invoke(success)
                    if (success) {
                        launchIfDimensionsSet(activity, info)
                    }
                }
                tencent.j(activity, params, ShareConfirmListener(resultCallback))
            }

            ShareChannel.TENCENT_QZONE -> {
                if (info.shareContentType == ShareContentType.IMAGE) {
                    val params = Bundle()
                    params.putInt("req_type", 5)
                    params.putString("imageLocalUrl", info.imageLocalUrl)
                    params.putInt("cflag", 1)
                    val tencent = tencent
                    tencent.j(activity, params, ShareConfirmListener(callback))
                } else {
                    val params = Bundle()
                    params.putInt("req_type", 1)//1表示图文
                    params.putString("title", info.title)
                    params.putString("summary", info.description)
                    params.putString("targetUrl", info.url)
                    val imagePath = info.imageLocalUrl
                    val remoteImagePath = info.imageUrl
                    // QZone takes a list under "imageUrl": the local copy if present, else the
                    // remote URL, else no key at all.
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
                    shareToQzone(activity, params, ShareConfirmListener(resultCallback))
                }
            }

            ShareChannel.WECHAT, ShareChannel.WECHAT_MOMENTS ->
                shareToWx(channel, activity, info, callback)

            else -> {
            }
        }
    }

    private fun shareToQzone(
        activity: FragmentActivity,
        params: Bundle,
        listener: ShareConfirmListener
    ) {
        val tencent = tencent
        hb.a_2.f("openSDK_LOG.Tencent", "shareToQzone()")
        kb.c_2.b("shareToQzone")
        val token = tencent.a.b
        val qzoneShare = bb.d_2(token)
        val resultCallback = listener.callback

        fun notifyFailure() {
            resultCallback?.invoke(false)
            ToastUtils.showToastRes(R.string.share_failed)
        }

        fun reportShareCheck(result: Int, message: String) {
            val reporter = gb.f_2.a()
            gb.f_2.b(result, "SHARE_CHECK_SDK", token.a, 4.toString(), ag.f_2.e(reporter), message)
        }

        hb.a_2.f("openSDK_LOG.QzoneShare", "shareToQzone() -- start")
        var title = params.getString("title")
        val summary = params.getString("summary")
        val targetUrl = params.getString("targetUrl")
        val miniProgramAppId = params.getString("mini_program_appid")
        val miniProgramPath = params.getString("mini_program_path")
        val imageUrls = params.getStringArrayList("imageUrl")
        // The app label wins over params "appName", which is only used when the label is null.
        // Labels over 20 characters are cut: a 25-character label becomes 20 characters plus
        // "...", 23 in total.
        var appName: String? = activity.packageManager.getApplicationLabel(activity.applicationInfo)?.toString()
        if (appName == null) {
            appName = params.getString("appName")
        } else if (appName.length > 20) {
            appName = appName.substring(0, 20) + "..."
        }
        val shareType = params.getInt("req_type")
        hb.a_2.c("openSDK_LOG.QzoneShare", "shareToQzone() get SHARE_TO_QZONE_KEY_TYPE: $shareType")
        // Stored on qzoneShare and later sent in the ANDROIDQQ.SHARETOQZ.XX report: "2" for
        // req_type 5, "1" otherwise.
        qzoneShare.f = if (shareType == 5) "2" else "1"
        when (shareType) {
            1 -> {
                hb.a_2.c(
                    "openSDK_LOG.QzoneShare",
                    "-->shareToQzone, SHARE_TO_QZONE_TYPE_IMAGE_TEXT needTitle = true"
                )
                qzoneShare.g = true
                qzoneShare.h = true
            }

            // req_type 5 (pure image) is rejected on this path. QZone image shares go through
            // tencent.j in shareToAppMain instead.
            5 -> {
                notifyFailure()
                hb.a_2.c(
                    "openSDK_LOG.QzoneShare",
                    "shareToQzone() error--end\u8bf7\u9009\u62e9\u652f\u6301\u7684\u5206\u4eab\u7c7b\u578b"
                )
                reportShareCheck(1, "shareToQzone() \u8bf7\u9009\u62e9\u652f\u6301\u7684\u5206\u4eab\u7c7b\u578b")
                return
            }

            7 -> {
                if (TextUtils.isEmpty(miniProgramAppId) || TextUtils.isEmpty(miniProgramPath)) {
                    notifyFailure()
                }
                qzoneShare.h = false
                qzoneShare.g = false
            }

            else -> {
                if (ib.l_2.t(title) && ib.l_2.t(summary)) {
                    if (imageUrls != null && imageUrls.size != 0) {
                        qzoneShare.g = false
                    } else {
                        // When title and summary both pass the ib.l_2.t check and there are no
                        // images, a title built around appName is used, and a target URL becomes
                        // mandatory.
                        title = "\u6765\u81ea" + appName + "\u7684\u5206\u4eab"
                        qzoneShare.g = true
                    }
                } else {
                    qzoneShare.g = true
                }
                hb.a_2.c(
                    "openSDK_LOG.QzoneShare",
                    "-->shareToQzone, default needTitle = true, shareType = $shareType"
                )
                qzoneShare.h = true
            }
        }
        if (!ib.l_2.h() && ib.l_2.x(activity, "4.5.0")) {
            notifyFailure()
            hb.a_2.c("openSDK_LOG.QzoneShare", "shareToQzone() sdcard is null--end")
            reportShareCheck(1, "\u5206\u4eab\u56fe\u7247\u5931\u8d25\uff0c\u68c0\u6d4b\u4e0d\u5230SD\u5361!")
            return
        }
        // Flag g makes targetUrl mandatory and subject to the ib.l_2.y check. Flag h makes title
        // mandatory below.
        if (qzoneShare.g) {
            if (TextUtils.isEmpty(targetUrl)) {
                notifyFailure()
                hb.a_2.c("openSDK_LOG.QzoneShare", "shareToQzone() targetUrl null error--end")
                reportShareCheck(1, "targetUrl\u4e3a\u5fc5\u586b\u9879\uff0c\u8bf7\u8865\u5145\u540e\u5206\u4eab")
                return
            }
            if (!ib.l_2.y(targetUrl)) {
                notifyFailure()
                hb.a_2.c("openSDK_LOG.QzoneShare", "shareToQzone() targetUrl error--end")
                reportShareCheck(1, "targetUrl\u6709\u8bef")
                return
            }
        }
        if (qzoneShare.h && ib.l_2.t(title)) {
            notifyFailure()
            hb.a_2.c("openSDK_LOG.QzoneShare", "shareToQzone() title is null--end")
            reportShareCheck(1, "shareToQzone() title is null")
            return
        }
        // Titles over 200 characters and summaries over 600 are rewritten through ib.l_2.d before
        // sending.
        if (!ib.l_2.t(title) && title!!.length > 200) {
            params.putString("title", ib.l_2.d(200, title))
        }
        if (!ib.l_2.t(summary) && summary!!.length > 600) {
            params.putString("summary", ib.l_2.d(600, summary))
        }
        if (!TextUtils.isEmpty(appName)) {
            params.putString("appName", appName)
        }
        // This filters the caller's own list in place, then writes it back under "imageUrl". If
        // every entry is dropped, the share fails instead of going out without images.
        if (imageUrls != null && imageUrls.size != 0) {
            // Drop entries that are neither a valid url nor a valid local path
            var index = 0
            // Removing at index shifts the next entry into the same slot, so index is stepped back
            // before the increment. With [a, b, c] where a is rejected, index goes 0 → -1 → 0 and
            // b is checked next.
            while (index < imageUrls.size) {
                val url = imageUrls[index]
                if (!ib.l_2.y(url) && !ib.l_2.z(url)) {
                    imageUrls.removeAt(index)
                    index--
                }
                index++
            }
            if (imageUrls.size == 0) {
                notifyFailure()
                hb.a_2.c("openSDK_LOG.QzoneShare", "shareToQzone() MSG_PARAM_IMAGE_URL_FORMAT_ERROR--end")
                reportShareCheck(1, "shareToQzone() \u975e\u6cd5\u7684\u56fe\u7247\u5730\u5740!")
                return
            }
            params.putStringArrayList("imageUrl", imageUrls)
        }
        if (!ib.l_2.x(activity, "4.6.0")) {
            hb.a_2.f("openSDK_LOG.QzoneShare", "shareToQzone() qqver greater than 4.6.0")
            hb.a_2.f("openSDK_LOG.QzoneShare", "doshareToQzone() --start")
            val uriBuffer = StringBuffer("mqqapi://share/to_qzone?src_type=app&version=1&file_type=news")
            val shareImageUrls = params.getStringArrayList("imageUrl")
            val shareTitle = params.getString("title")
            val shareSummary = params.getString("summary")
            val shareTargetUrl = params.getString("targetUrl")
            val audioUrl = params.getString("audio_url")
            val reqType = params.getInt("req_type", 1)
            val shareAppName = params.getString("appName")
            val shareMiniProgramAppId = params.getString("mini_program_appid")
            val shareMiniProgramPath = params.getString("mini_program_path")
            val shareMiniProgramType = params.getString("mini_program_type")
            val cflag = params.getInt("cflag", 0)
            val qqExtra = params.getString("share_qq_ext_str")
            // An absent or empty extMap, or one that fails to convert, yields "", so
            // share_qzone_ext_str is then omitted.
            val qzoneExtra: String = try {
                val extMap = params.getBundle("extMap")
                if (extMap == null) {
                    ""
                } else {
                    val keys = extMap.keySet()
                    val json = JSONObject()
                    for (key in keys) {
                        json.put(key, extMap.get(key))
                    }
                    if (keys.size > 0) json.toString() else ""
                }
            } catch (e: Exception) {
                hb.a_2.d("openSDK_LOG.QzoneShare", "ShareToQzone()  --error parse extmap", e)
                ""
            }
            val shareId = token.a
            val openId = token.f()
            hb.a_2.h("openSDK_LOG.QzoneShare", "openId:$openId")
            if (shareImageUrls != null && shareImageUrls.size > 0) {
                val imagePath = shareImageUrls[0]
                uriBuffer.append(
                    "&image_url=" + Base64.encodeToString(ib.l_2.A(URLEncoder.encode(imagePath)), 2)
                )
                if (!ib.l_2.y(imagePath)) {
                    val imageUri: String? = try {
                        run mediaUri@{
                            val isAppSpecificDir = ib.l_2.D(imagePath)
                            val hasSdPermission = ib.l_2.p()
                            hb.a_2.f(
                                "openSDK_LOG.Util",
                                "doPublishMood() check file: isAppSpecificDir=$isAppSpecificDir,hasSDPermission=$hasSdPermission"
                            )
                            var localPath: String? = imagePath
                            // A path that fails this check is first copied into the app's external
                            // "Images" directory, or the cache directory if there is none. A
                            // failed copy leaves localPath null.
                            if (!isAppSpecificDir) {
                                // Copy the image into a directory that can be shared with QQ
                                val context: Context? = ib.g_2.a
                                val externalFilesDirs = context?.getExternalFilesDirs("Images")
                                val externalDir =
                                    if (externalFilesDirs != null && externalFilesDirs.size > 0) externalFilesDirs[0] else null
                                val mediaDir = if (externalDir != null) {
                                    externalDir.absolutePath + File.separator + ab.b_2.b
                                } else {
                                    val cacheDir: File? = ib.g_2.a!!.cacheDir
                                    if (cacheDir == null) {
                                        hb.a_2.c("openSDK_LOG.Util", "getMediaFileUri error, cacheDir is null")
                                        return@mediaUri null
                                    }
                                    cacheDir.absolutePath + File.separator + ab.b_2.b
                                }
                                val source = File(imagePath)
                                val absolutePath = source.absolutePath
                                localPath = mediaDir + File.separator + source.name
                                if (!ib.l_2.k(absolutePath, localPath)) {
                                    localPath = null
                                }
                            }
                            ib.l_2.a(activity, shareId, localPath)?.toString()
                        }
                    } catch (e: Exception) {
                        hb.a_2.d("openSDK_LOG.Util", "getMediaFileUri error", e)
                        null
                    }
                    if (!TextUtils.isEmpty(imageUri)) {
                        uriBuffer.append(
                            "&image_uri=" + Base64.encodeToString(ib.l_2.A(URLEncoder.encode(imageUri)), 2)
                        )
                    }
                }
            }
            if (!TextUtils.isEmpty(shareTitle)) {
                uriBuffer.append("&title=" + Base64.encodeToString(ib.l_2.A(shareTitle), 2))
            }
            if (!TextUtils.isEmpty(shareSummary)) {
                uriBuffer.append("&description=" + Base64.encodeToString(ib.l_2.A(shareSummary), 2))
            }
            if (!TextUtils.isEmpty(shareId)) {
                // share_id is the one value appended without Base64 encoding.
                uriBuffer.append("&share_id=$shareId")
            }
            if (!TextUtils.isEmpty(shareTargetUrl)) {
                uriBuffer.append("&url=" + Base64.encodeToString(ib.l_2.A(shareTargetUrl), 2))
            }
            if (!TextUtils.isEmpty(shareAppName)) {
                uriBuffer.append("&app_name=" + Base64.encodeToString(ib.l_2.A(shareAppName), 2))
            }
            if (!ib.l_2.t(openId)) {
                uriBuffer.append("&open_id=" + Base64.encodeToString(ib.l_2.A(openId), 2))
            }
            if (!ib.l_2.t(audioUrl)) {
                uriBuffer.append("&audioUrl=" + Base64.encodeToString(ib.l_2.A(audioUrl), 2))
            }
            // req_type and cflag are always appended; every other field only when non-empty.
            // req_type defaults to 1 and cflag to 0 when absent from params.
            uriBuffer.append("&req_type=" + Base64.encodeToString(ib.l_2.A(reqType.toString()), 2))
            if (!TextUtils.isEmpty(shareMiniProgramAppId)) {
                uriBuffer.append(
                    "&mini_program_appid=" + Base64.encodeToString(ib.l_2.A(shareMiniProgramAppId.toString()), 2)
                )
            }
            if (!TextUtils.isEmpty(shareMiniProgramPath)) {
                uriBuffer.append(
                    "&mini_program_path=" + Base64.encodeToString(ib.l_2.A(shareMiniProgramPath.toString()), 2)
                )
            }
            if (!TextUtils.isEmpty(shareMiniProgramType)) {
                uriBuffer.append(
                    "&mini_program_type=" + Base64.encodeToString(ib.l_2.A(shareMiniProgramType.toString()), 2)
                )
            }
            if (!ib.l_2.t(qqExtra)) {
                uriBuffer.append("&share_qq_ext_str=" + Base64.encodeToString(ib.l_2.A(qqExtra), 2))
            }
            if (!TextUtils.isEmpty(qzoneExtra)) {
                uriBuffer.append("&share_qzone_ext_str=" + Base64.encodeToString(ib.l_2.A(qzoneExtra), 2))
            }
            uriBuffer.append("&cflag=" + Base64.encodeToString(ib.l_2.A(cflag.toString()), 2))
            hb.a_2.h("openSDK_LOG.QzoneShare", "doshareToQzone, url: " + uriBuffer.toString())
            val context: Context? = ib.g_2.a
            g6.b_2.i(context, token, "shareToNativeQQ")
            val intent = Intent("android.intent.action.VIEW")
            intent.data = Uri.parse(uriBuffer.toString())
            intent.putExtra("pkg_name", activity.packageName)
            if (ib.l_2.x(activity, "4.6.0")) {
                if (ab.a_2.d(intent)) {
                    ab.c_2.a().c(11104, listener)
                    ab.a_2.c(activity, intent, 11104)
                }
                hb.a_2.f("openSDK_LOG.QzoneShare", "doShareToQzone() -- QQ Version is < 4.6.0")
            } else {
                hb.a_2.f("openSDK_LOG.QzoneShare", "doShareToQzone() -- QQ Version is > 4.6.0")
                if (ab.c_2.a().d("shareToQzone", listener) != null) {
                    hb.a_2.f("openSDK_LOG.QzoneShare", "doShareToQzone() -- do listener onCancel()")
                }
                if (ab.a_2.d(intent)) {
                    val assistIntent = Intent(activity.applicationContext, AssistActivity::class.java)
                    assistIntent.putExtra("openSDK_LOG.AssistActivity.ExtraIntent", intent)
                    activity.startActivityForResult(assistIntent, 10104)
                }
            }
            // The reported outcome depends only on whether ab.a_2.d accepts the intent, not on the
            // user's result.
            if (ab.a_2.d(intent)) {
                gb.f_2.a()
                gb.f_2.e(token.c, token.a, "ANDROIDQQ.SHARETOQZ.XX", "11", "0", qzoneShare.f, "1")
                reportShareCheck(0, "")
            } else {
                gb.f_2.a()
                gb.f_2.e(token.c, token.a, "ANDROIDQQ.SHARETOQZ.XX", "11", "1", qzoneShare.f, "1")
                reportShareCheck(1, "hasActivityForIntent fail")
            }
            hb.a_2.f("openSDK_LOG", "doShareToQzone() --end")
        } else {
            val baseApi: ab.a_2 = qzoneShare
            // Only reached when the ib.l_2.x check on "4.6.0" holds. Version comparisons by
            // ib.j_2.i pick between bb.c_2 and the eb.a_2 dialog.
            if (ib.j_2.i(activity, "4.2.0") >= 0 && ib.j_2.i(activity, "4.6.0") < 0) {
                hb.a_2.i(
                    "openSDK_LOG.QzoneShare",
                    "shareToQzone() qqver between 4.2.0 and 4.6.0, will use qqshare"
                )
                val qqShare = bb.c_2(token)
                if (imageUrls != null && imageUrls.size > 0) {
                    val firstImage = imageUrls[0]
                    // On this path a pure-image share needs a first image that passes ib.l_2.z. It
                    // is then sent as "imageLocalUrl".
                    if (shareType == 5 && !ib.l_2.z(firstImage)) {
                        notifyFailure()
                        hb.a_2.c(
                            "openSDK_LOG.QzoneShare",
                            "shareToQzone()\u624bQ\u7248\u672c\u8fc7\u4f4e\uff0c\u7eaf\u56fe\u5206\u4eab\u4e0d\u652f\u6301\u7f51\u8def\u56fe\u7247"
                        )
                        reportShareCheck(
                            1,
                            "shareToQzone()\u624bQ\u7248\u672c\u8fc7\u4f4e\uff0c\u7eaf\u56fe\u5206\u4eab\u4e0d\u652f\u6301\u7f51\u8def\u56fe\u7247"
                        )
                        return
                    }
                    params.putString("imageLocalUrl", firstImage)
                }
                if (!ib.l_2.x(activity, "4.5.0")) {
                    params.putInt("cflag", 1)
                }
                qqShare.g(activity, params, listener)
            } else {
                hb.a_2.i(
                    "openSDK_LOG.QzoneShare",
                    "shareToQzone() qqver below 4.2.0, will show download dialog"
                )
                eb.a_2(activity, baseApi.e(), null, baseApi.a).show()
            }
        }
        hb.a_2.f("openSDK_LOG.QzoneShare", "shareToQzone() --end")
    }

    private fun shareToWx(channel: ShareChannel, activity: FragmentActivity, info: ShareInfo, callback: ((Boolean) -> Unit)?) {
        val appApi = wxApi
        // WECHAT goes to a chat; every other channel reaching here goes to the timeline.
        val scene =
            if (channel == ShareChannel.WECHAT)
                SendMessageToWX.Req.WXSceneSession
            else
                SendMessageToWX.Req.WXSceneTimeline

        if (info.shareContentType == ShareContentType.IMAGE) {
            val imagePath = info.imageLocalUrl
            if (imagePath.isNullOrBlank()) {
                ToastUtils.showToastRes(R.string.share_error)
                return
            }
            val file = File(imagePath)
            // A missing path or a non-file path shows an error toast and skips the callback.
            if (!file.exists() || !file.isFile) {
                ToastUtils.showToastRes(R.string.share_error)
                return
            }
            val imageObject = WXImageObject()
            // Newer WeChat versions read the image through a FileProvider uri
            if (appApi.getWXAppSupportAPI() >= 0x27000D00 && Build.VERSION.SDK_INT >= 24) {
                val uriString = if (!file.exists()) null else {
                    // The authority must match the FileProvider declared in the manifest. It is
                    // the same authority that is handed to the kb.c_2 instance.
                    val shareFileUri = FileProvider.getUriForFile(application, "${application.packageName}.fileprovider", file)
                    // Flag 1 is Intent.FLAG_GRANT_READ_URI_PERMISSION. It is granted only to the
                    // com.tencent.mm package, so that package can open the content URI.
                    application.grantUriPermission("com.tencent.mm", shareFileUri, 1)
                    shareFileUri.toString()
                }
                uriString?.let(imageObject::setImagePath) ?: run {
                    ToastUtils.showToastRes(R.string.share_error)
                    return
                }
            } else {
                // Older setups get the raw bytes instead, so the whole file is read into memory.
                imageObject.imageData = file.readBytes()
            }

            val msg = WXMediaMessage()
            msg.mediaObject = imageObject

            val req = SendMessageToWX.Req()
            // A timestamp suffix gives each request its own transaction string.
            req.transaction = "img" + System.currentTimeMillis()
            req.message = msg
            req.scene = scene
            // This is a single static slot. Each WeChat share replaces the callback of any earlier
            // pending share, so it must be set before sendReq and is not called if sendReq returns
            // false.
            WXEntryActivity.resultCallback = { success: Boolean ->
                callback?.invoke(success)
                if (success) {
                    launchIfDimensionsSet(activity, info)
                }
            }
            if (!appApi.sendReq(req)) {
                ToastUtils.showToastRes(R.string.share_error)
            }
        } else {
            val webPage = WXWebpageObject()
            webPage.webpageUrl = info.url

            val msg = WXMediaMessage(webPage)
            msg.title = info.title
            msg.description = info.description
            // The thumbnail is set only when the download produced a bitmap.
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
        val tencent = tencent
        return kb.c_2.h(context.applicationContext)
    }

    @Keep
    fun isSupportPushToQZone(): Boolean {
        val context = application
        var result = true
        // False only when the version check is below "5.9.5" and ib.j_2.d returns null for
        // com.tencent.qqlite.
        if (ib.j_2.i(context, "5.9.5") < 0 && ib.j_2.d(context, "com.tencent.qqlite") == null) {
            result = false
        }
        hb.a_2.f("openSDK_LOG.Tencent", "isSupportPushToQZone() support=$result")
        kb.c_2.a("isSupportPushToQZone", result)
        return result
    }

    @Keep
    fun isSupportShareToQQ(): Boolean {
        hb.a_2.f("openSDK_LOG.Tencent", "isSupportShareToQQ()")
        val context = application
        var result = true
        // On this branch the result stays true without any version check.
        if (ib.l_2.q(context) && ib.j_2.d(context, "com.tencent.minihd.qq") != null) {
            kb.c_2.a("isSupportShareToQQ", true)
        } else {
            // False only when the version check is below "4.1" and ib.j_2.d returns null for both
            // com.tencent.tim and com.tencent.qqlite.
            if (ib.j_2.i(context, "4.1") < 0 && ib.j_2.d(context, "com.tencent.tim") == null && ib.j_2.d(context, "com.tencent.qqlite") == null) {
                result = false
            }
            hb.a_2.f("openSDK_LOG.Tencent", "isSupportShareToQQ() support=$result")
            kb.c_2.a("isSupportShareToQQ", result)
        }
        return result
    }

    @Keep
    fun isWxInstalled(): Boolean {
        return wxApi.isWXAppInstalled
    }
}
