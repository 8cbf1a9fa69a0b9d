package app.complaint.inject

import com.norritix.zp.data.bean.ResourceBean
import com.norritix.zp.data.model.ComplainReplyParam
import com.norritix.zp.ui.flow.complaint.ComplaintReplyViewModel
import event.Event
import network.commonApiCall
import result.Result
import java.io.File

suspend fun ComplaintReplyViewModel.commitComplaintReplyUpload(
    resourceList: List<ResourceBean>,
    complaintId: String,
    replyContent: String
) {
    postState(showProgress = true)
    // With no attachments the reply is sent as text only, without resources.
    val reply = if (resourceList.isEmpty()) {
        ComplainReplyParam(
            complaintId = complaintId,
            content = replyContent,
            type = "2"
        )
    } else {
        val remoteList = mutableListOf<String>()
        // Uploads run one at a time; the first failure, thrown or null, posts an error and returns
        // without sending the reply.
        resourceList.forEach {
            val url = try {
                mUploadAttachmentManager.uploadAttachment(File(it.imagePath))
            } catch (e: Exception) {
                null
            }
            if (url != null) {
                remoteList.add(url)
            } else {
                postState(commitError = Event("图片上传失败"))
                return
            }
        }
        ComplainReplyParam(
            complaintId = complaintId,
            content = replyContent,
            type = "2",
            resources = remoteList.takeIf { it.isNotEmpty() }
        )
    }
    val service = repository.mRetrofitService
    val result = commonApiCall { service.commitComplaintReply(reply) }
    when (result) {
        is Result.Success -> {
            postState(commitSuccess = Event(Unit))
        }
        is Result.Error -> {
            postState(commitError = Event(result.errorMessage))
        }
    }
}
