/*
 * Submits a complaint. It shows progress, uploads each attached image in list order, then sends
 * the type, reasons, description and the strings returned by the uploads in one request. It then
 * posts either a success event carrying the feedback id or an error event to the view model. Call
 * commit from a coroutine, because it suspends and reports only through postState.
 */
package app.complaint.inject

import event.Event
import result.Result2 as ApiResult
import zp.network.commonApiCall
import com.norritix.zp.data.bean.ResourceBean
import com.norritix.zp.data.model.ComplaintParam
import com.norritix.zp.ui.flow.complaint.ComplaintViewModel
import java.io.File

class CommitComplaintCoroutine(
    private val viewModel: ComplaintViewModel,
    private val data: List<ResourceBean>,
    private val complaintType: String,
    private val complaintReasons: List<String>,
    private val complaintDesc: String
) {
    suspend fun commit() {
        // 绑定Loading到View
        viewModel.postState(showProgress = true)

        // 上传图片
        val uriList = mutableListOf<String>()
        for (uri in data) {
            // An upload that throws is treated like one that returns null, so the loop stops at
            // the first failed image and nothing is submitted. With an empty data list the request
            // goes out with no attachments.
            val attachment = try {
                viewModel.mUploadAttachmentManager.uploadAttachment(File(uri.imagePath))
            } catch (e: Exception) {
                null
            }
            if (attachment != null) {
                uriList.add(attachment)
            } else {
                // 上传失败
                viewModel.postState(commitError = Event("图片上传失败"))
                return
            }
        }

        // 提交申诉信息
        val complaintParam = ComplaintParam(
            complaintType,
            complaintReasons,
            complaintDesc,
            uriList
        )
        val response = commonApiCall { viewModel.repository.api.service.doComplaint(viewModel.repository.api.util.getZpRequest(complaintParam, false)) }
        when {
            // A success whose body holds no data still ends as an error, with a fixed message.
            response is ApiResult.Success -> {
                val responseData = response.data.data
                if (responseData != null) {
                    val feedbackId = responseData.feedbackId
                    // 显示到成功界面
                    viewModel.postState(commitSuccess = Event(feedbackId))
                } else {
                    // 显示错误信息
                    viewModel.postState(commitError = Event("网络开小差了~"))
                }
            }
            response is ApiResult.Error -> {
                // 显示错误信息
                viewModel.postState(commitError = Event(response.errorMessage))
            }
        }
    }
}
