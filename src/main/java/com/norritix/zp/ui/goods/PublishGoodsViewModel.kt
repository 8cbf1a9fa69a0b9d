/*
 * The view model turns a filled-in publish form into a server request. It uploads any local video,
 * cover, GIF and image files through the attachment uploader, writes each returned server address
 * back onto the passed objects, then calls the repository's publish method. Every stage reports
 * through updateUiState, which posts a freshly built PublishGoodsUiModel to uiState, so each
 * emission carries only the fields named in that call. Upload results are cached by local path for
 * the life of the view model. Loading the config and drafts is handed to loader classes that are
 * given this view model instance.
 */
package com.norritix.zp.ui.goods

import android.util.Patterns
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.umeng.analytics.MobclickAgent
import com.norritix.zp.data.database.entity.PublishGoodsDraftEntity
import com.norritix.zp.data.model.GoodsConfigInfo
import com.norritix.zp.data.model.Image
import com.norritix.zp.data.model.PublishGoodsResultData
import com.norritix.zp.data.model.SimpleAddress
import com.norritix.zp.data.model.SimpleGoodsDetailData
import com.norritix.zp.data.model.Video
import app.context.AppContextHolder
import event.Event
import app.goods.ui.CacheConfig
import app.goods.ui.PublishGoodsUiModel
import app.goods.ui.PublishGoodsBaseLoader
import app.goods.ui.PublishGoodsDraftLoader
import java.io.File
import kotlinx.coroutines.launch
import zp.network.RequestUtils
import okhttp3.OkHttpClient
import app.repository.GoodsRepository
import result.Result2
import app.util2.AttachmentUploader
import app.util2.FlagUtils

/**
 * The loaders and the draft helper receive this instance itself, so they work with whatever state
 * these fields hold when they run.
 */
class PublishGoodsViewModel(
    val goodsRepository: GoodsRepository,
    val okHttpClient: OkHttpClient,
    val uploadAttachmentManager: AttachmentUploader,
    val flagUtils: FlagUtils,
    val requestUtils: RequestUtils,
) : ViewModel() {
    /**
     * 缓存已经上传成功的文件字段 <本地路径> <服务器文件地址>
     */
    private val uploadedUrlCache: HashMap<String, String> = hashMapOf()

    /**
     * 物品配置信息
     */
    var goodsConfigInfo: GoodsConfigInfo? = null

    /**
     * 本次发布的配置信息
     */
    var publishInfo: CacheConfig? = null

    /**
     * 当前草稿
     */
    var draftEntity: PublishGoodsDraftEntity? = null

    /**
     * 当前赠物详情
     */
    var goodsDetail: SimpleGoodsDetailData? = null

    /**
     * updateUiState assigns value, which LiveData only allows on the main thread; the coroutines
     * here run on viewModelScope's main dispatcher.
     */
    val uiState: MutableLiveData<PublishGoodsUiModel> = MutableLiveData()

    // The names the screens and their helpers use for the members above.
    val pathCache get() = uploadedUrlCache
    val goodsDetailValue get() = goodsDetail

    /** 物品配置信息与上次的地址、计划 */
    suspend fun requestPublishData() = PublishGoodsBaseLoader(this).load()

    /** 本地草稿 */
    suspend fun publishGoodsDraftLoader() = PublishGoodsDraftLoader(this).load()

    /** Removes the stored drafts (every one, see [app.goods.ui.deleteDraft]); the entity is the one being replaced. */
    fun deleteDraft(entity: PublishGoodsDraftEntity?) {
        // The coroutine belongs to viewModelScope, so it is cancelled if the view model is cleared
        // before deletion ends; the entity argument is not passed on.
        viewModelScope.launch { app.goods.ui.deleteDraft(this@PublishGoodsViewModel) }
    }

    /**
     * Every argument defaults to false or null, so a call fills only the fields it names and
     * clears all others in the new model.
     */
    fun updateUiState(
        showPublishProgress: Boolean = false,
        draft: Event<PublishGoodsDraftEntity?>? = null,
        data: Event<Pair<GoodsConfigInfo, CacheConfig>>? = null,
        error: Event<String>? = null,
        publishGoodsSuccess: Event<PublishGoodsResultData>? = null,
        publishGoodsError: Event<String>? = null,
        cityData: Event<String>? = null,
        dataSourceError: Event<String>? = null,
        updatePublishProgress: Event<String>? = null
    ) {
        // showProgress is always false in models built here, and showPublishProgress is true only
        // when a caller passes it.
        PublishGoodsUiModel(
            showProgress = false,
            showPublishProgress = showPublishProgress,
            draftSuccess = draft,
            goodsBaseSuccess = data,
            goodsBaseError = error,
            publishGoodsSuccess = publishGoodsSuccess,
            publishGoodsError = publishGoodsError,
            dataSource = cityData,
            dataSourceError = dataSourceError,
            updatePublishProgress = updatePublishProgress
        ).also {
            uiState.value = it
        }
    }


    /**
     * Uploads run in a fixed order: video file, cover, GIF, then each image. The first failure
     * logs an analytics event, posts publishGoodsError and ends the run. Video and Image objects
     * are changed in place, so after a partial failure the earlier ones already hold server
     * addresses.
     */
    fun publishGoods(
        goodsId: String?,
        userId: String,
        video: Video?,
        imageList: List<Image>,
        content: String,
        qualityLevel: String,
        categoryId: Int,
        subCategoryId: Int,
        priceLevel: String,
        deliveryType: Int,
        address: SimpleAddress,
        randomLevel: String,
        goodsCount: Int,
        labels: List<String>,
        shareType: Int,
    ) {
        viewModelScope.launch {
            // Later calls do not pass showPublishProgress, so the next progress update posts it as
            // false again.
            updateUiState(showPublishProgress = true)
            video?.let {
                updateUiState(updatePublishProgress = Event("正在上传视频1/1"))
                // A string that matches Patterns.WEB_URL counts as already uploaded and is kept;
                // anything else is read as a local file path.
                if (!Patterns.WEB_URL.matcher(it.fileUrl).matches()) {
                    // The cache is keyed by local path, so once "/sdcard/a.mp4" has uploaded, a
                    // later publish with the same path reuses the stored address instead of
                    // uploading again.
                    val videoUrl = uploadedUrlCache[it.fileUrl] ?: run {
                        val uploadMediaFileResult =
                            try {
                                // Any exception from the upload becomes null and takes the failure
                                // branch below.
                                uploadAttachmentManager.uploadAttachment(File(it.fileUrl))
                            } catch (e: Exception) {
                                null
                            }

                        uploadMediaFileResult ?: run {
                            MobclickAgent.onEvent(AppContextHolder.applicationContext, "donate_publish_fail", "video_upload")
                            updateUiState(publishGoodsError = Event("视频上传失败"))
                            // return@launch ends the whole coroutine, so the remaining uploads and
                            // the publish request are skipped.
                            return@launch
                        }
                        // Only successful uploads are cached, so a failed file is tried again on
                        // the next publish.
                        uploadedUrlCache[it.fileUrl] = uploadMediaFileResult
                        uploadMediaFileResult
                    }
                    it.fileUrl = videoUrl

                }
                // The cover follows the same check, cache and failure rule as the video file, with
                // its own analytics label and message.
                if (!Patterns.WEB_URL.matcher(it.coverUrl).matches()) {
                    val coverUrl = uploadedUrlCache[it.coverUrl] ?: run {
                        val uploadMediaFileResult =
                            try {
                                uploadAttachmentManager.uploadAttachment(File(it.coverUrl))
                            } catch (e: Exception) {
                                null
                            }

                        uploadMediaFileResult ?: run {
                            MobclickAgent.onEvent(AppContextHolder.applicationContext, "donate_publish_fail", "video_cover_upload")
                            updateUiState(publishGoodsError = Event("视频封面上传失败"))
                            return@launch
                        }
                        uploadedUrlCache[it.coverUrl] = uploadMediaFileResult
                        uploadMediaFileResult
                    }
                    it.coverUrl = coverUrl
                }
                // The GIF gets the same treatment, again with its own label and message.
                if (!Patterns.WEB_URL.matcher(it.gifUrl).matches()) {
                    val gifUrl = uploadedUrlCache[it.gifUrl] ?: run {
                        val uploadGifFileResult =
                            try {
                                uploadAttachmentManager.uploadAttachment(File(it.gifUrl))
                            } catch (e: Exception) {
                                null
                            }
                        uploadGifFileResult ?: run {
                            MobclickAgent.onEvent(AppContextHolder.applicationContext, "donate_publish_fail", "video_gif_upload")
                            updateUiState(publishGoodsError = Event("视频GIF封面上传失败"))
                            return@launch
                        }
                        uploadedUrlCache[it.gifUrl] = uploadGifFileResult
                        uploadGifFileResult
                    }
                    it.gifUrl = gifUrl
                }
            }

            // The progress text counts from 1; for example, the third of five images shows 3/5.
            imageList.forEachIndexed { index, image ->
                updateUiState(updatePublishProgress = Event("正在上传图片${index + 1}/${imageList.size}"))
                if (!Patterns.WEB_URL.matcher(image.fileUrl).matches()) {
                    // Duplicate paths in one list upload once, because the first upload fills the
                    // cache before the next image is reached.
                    val imagedUrl = uploadedUrlCache[image.fileUrl] ?: run {
                        val uploadedImageResult =
                            try {
                                uploadAttachmentManager.uploadAttachment(File(image.fileUrl))
                            } catch (e: Exception) {
                                null
                            }

                        uploadedImageResult ?: run {
                            MobclickAgent.onEvent(AppContextHolder.applicationContext, "donate_publish_fail", "picture_upload")
                            updateUiState(publishGoodsError = Event("图片上传失败"))
                            return@launch
                        }
                        uploadedUrlCache[image.fileUrl] = uploadedImageResult
                        uploadedImageResult
                    }
                    image.fileUrl = imagedUrl
                }
            }
            // Strip the query part from the uploaded image URLs
            imageList.forEach {
                // This runs on every image, including ones that were already web addresses; video
                // addresses are not trimmed.
                val index = it.fileUrl.indexOf("?")
                // The check is index > 0, not >= 0, so a "?" at position 0 leaves the string
                // whole; "a.jpg?w=1" becomes "a.jpg".
                val newUrl = if (index > 0) {
                    it.fileUrl.substring(0, index)
                } else {
                    it.fileUrl
                }
                it.fileUrl = newUrl
            }
            updateUiState(updatePublishProgress = Event("赠物发布中"))
            // Only the image list is passed as null when empty; the labels list is sent as given.
            val publishResult =
                goodsRepository.publishGoods(
                    goodsId,
                    userId,
                    video,
                    imageList.ifEmpty { null },
                    content,
                    qualityLevel,
                    categoryId,
                    subCategoryId,
                    priceLevel,
                    deliveryType,
                    address,
                    randomLevel,
                    goodsCount,
                    labels,
                    shareType,
                )

            // A success whose inner data is null is still reported to the screen as an error and
            // logged as server_data_null.
            if (publishResult is Result2.Success) {
                publishResult.data.data
                    ?.let {
                        MobclickAgent.onEvent(AppContextHolder.applicationContext, "donate_publish_success")
                        updateUiState(publishGoodsSuccess = Event(it))
                    } ?: run {
                    MobclickAgent.onEvent(AppContextHolder.applicationContext, "donate_publish_fail", "server_data_null")
                    updateUiState(publishGoodsError = Event("网络开小差了~"))
                }
            } else if (publishResult is Result2.Error) {
                // The error code becomes the analytics label and the server's message is shown as
                // is; if the result is neither type checked here, nothing is posted.
                MobclickAgent.onEvent(AppContextHolder.applicationContext, "donate_publish_fail", "${publishResult.code}")
                updateUiState(publishGoodsError = Event(publishResult.errorMessage))
            }
        }
    }
}
