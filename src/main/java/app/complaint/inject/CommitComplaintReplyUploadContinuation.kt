/*
 * Uploads the image file of each attached resource in turn, collecting the returned URLs, then
 * sends a complaint reply that carries them and posts a success or error event. With no
 * attachments the reply is sent at once, and one failed upload stops the whole submission.
 */
package app.complaint.inject

import com.norritix.zp.data.bean.ResourceBean
import com.norritix.zp.data.model.ComplainReplyParam
import com.norritix.zp.ui.flow.complaint.ComplaintReplyViewModel
import event.Event
import zp.network.commonApiCall
import result.Result2 as Result
import java.io.File

suspend fun ComplaintReplyViewModel.commitComplaintReplyUpload(
    resourceList: List<ResourceBean>,
    complaintId: String,
    replyContent: String
) {
    postState(showProgress = true)
    val reply = if (resourceList.isEmpty()) {
        ComplainReplyParam(
            complaintId = complaintId,
            content = replyContent,
            contentType = "2"
        )
    } else {
        val remoteList = mutableListOf<String>()
        resourceList.forEach {
            // A thrown exception becomes null, so it is handled the same as an upload that
            // returned no URL.
            val url = try {
                mUploadAttachmentManager.uploadAttachment(File(it.imagePath))
            } catch (e: Exception) {
                null
            }
            if (url != null) {
                remoteList.add(url)
            } else {
                postState(commitError = Event("图片上传失败"))
                // This return leaves the whole function from inside the inline forEach, so no
                // reply is sent after a partial upload.
                return
            }
        }
        ComplainReplyParam(
            complaintId = complaintId,
            content = replyContent,
            contentType = "2",
            imageList = remoteList.takeIf { it.isNotEmpty() }
        )
    }
    val service = repository.api.service
    val result = commonApiCall { service.doComplaintReply(repository.api.util.getZpRequest(reply, false)) }
    when (result) {
        is Result.Success -> {
            postState(commitSuccess = Event(Unit))
        }
        is Result.Error -> {
            postState(commitError = Event(result.errorMessage))
        }
    }
}
