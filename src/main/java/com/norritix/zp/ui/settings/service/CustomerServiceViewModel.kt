/*
 * Drives the customer-service chat. It sends feedback messages and publishes each outcome as a new
 * CustomerServiceUiModel in state. Image messages that point at a local file are uploaded first,
 * and the returned URL replaces the path before the API call. Each updateState call replaces the
 * whole model, so any field not passed resets to false or null. lastMessageTime keeps the
 * createTime of the previous sent message between calls, which decides whether a time label is
 * shown. mUploadAttachmentManager must be assigned before an image message with a local path is
 * sent.
 */
package com.norritix.zp.ui.settings.service

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.norritix.zp.data.model.Feedback
import com.norritix.zp.data.model.FeedbackMessage
import com.norritix.zp.data.model.SendFeedbackMessageParam
import com.norritix.zp.data.model.ZpResponse
import event.Event
import app.ui.feedback.CustomerServiceUiModel
import kotlinx.coroutines.launch
import zp.network.commonApiCall
import app.repository.CommentRepository
import app.ui.feedback.feedbackMessageListJob
import app.zp.datasource.sendFeedbackMessage
import result.Result2 as Result
import app.util2.AttachmentUploader
import java.io.File

class CustomerServiceViewModel(val zpRepository: CommentRepository) : ViewModel() {

    /**
     * createTime of the last message sent successfully. While it is 0, the next message's
     * timeState is left as the server returned it.
     */
    var lastMessageTime = 0L
    lateinit var mUploadAttachmentManager: AttachmentUploader

    val state = MutableLiveData<CustomerServiceUiModel>()

    fun updateState(
        showProgress: Boolean = false,
        sendSuccess: Event<FeedbackMessage>? = null,
        sendError: Event<String>? = null,
        listSuccess: Event<Pair<List<FeedbackMessage>, Feedback>>? = null,
        listError: Event<String>? = null,
    ) {
        state.value = CustomerServiceUiModel(showProgress, sendSuccess, sendError, listSuccess, listError)
    }

    //region 聊天信息相关
    /**
     * 发送聊天信息
     */
    fun sendFeedbackMessage(param: SendFeedbackMessageParam) {
        viewModelScope.launch {
            // This progress state stays in place until a later updateState call replaces it.
            updateState(showProgress = true)
            if (param.objectType == "image") {
                val image = param.image
                // An image value that does not start with http is treated as a local path and
                // uploaded; a value starting with http is sent unchanged.
                if (image != null &&
                    image.startsWith("http").not() &&
                    image.startsWith("https").not()
                ) {
                    // 上传图片
                    val url = try {
                        mUploadAttachmentManager.uploadAttachment(File(image))
                    } catch (e: Exception) {
                        null
                    }
                    // If the upload returns null or throws, the send stops with an error event and
                    // the API is never called.
                    if (url == null) {
                        updateState(sendError = Event("图片上传失败"))
                        return@launch
                    }
                    param.image = url
                }
            }
            when (val result = commonApiCall { zpRepository.api.sendFeedbackMessage(param) }) {
                is Result.Success -> {
                    // A success whose data is null emits nothing, so the progress state set above
                    // remains.
                    val data = (result.data as ZpResponse<*>).data as FeedbackMessage?
                    if (data != null) {
                        if (lastMessageTime != 0L) {
                            // This is the gap in whole minutes, truncated. For example, 450000 ms
                            // gives 7, so timeState is true; a gap of exactly 5 minutes gives 5,
                            // so it is false.
                            val interval = (data.createTime - lastMessageTime) / 60000
                            data.timeState = interval > 5
                        }
                        lastMessageTime = data.createTime
                        updateState(sendSuccess = Event(data))
                    }
                }
                is Result.Error -> {
                    updateState(sendError = Event(result.errorMessage))
                }
            }
        }
    }
    //endregion

    /** Loads the page of messages before lastId (the newest page when null) into listSuccess. */
    suspend fun listFeedbackMessage(feedbackId: String?, lastId: String?) = feedbackMessageListJob(this, feedbackId, lastId)
}
