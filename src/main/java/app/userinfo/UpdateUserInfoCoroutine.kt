/*
 * Updates the profile through a UserInfoViewModel. It shows progress, uploads a local avatar file
 * first, then sends the update. On success it saves the update locally and posts the changed
 * fields. An upload failure posts an error and stops before any server call.
 */
package app.userinfo

import com.norritix.zp.data.model.UpdateUserInfoParam
import com.norritix.zp.ui.settings.info.UserInfoViewModel
import event.Event
import java.io.File
import result.Result2

suspend fun UserInfoViewModel.runUpdateUserInfo(
    avatarPath: String?,
    tags: List<String>,
    nickname: String?,
    sign: String?
) {
    postUiModel(showProgress = true)
    // 图片上传
    var avatarUrl: String? = null
    // A path starting with http is not uploaded, and avatarUrl stays null, so the update carries
    // no avatar.
    if (avatarPath != null && !avatarPath.startsWith("http")) {
        // Any upload exception becomes null, so it follows the same error path as a null result.
        avatarUrl = try {
            mUploadAttachmentManager.uploadAttachment(File(avatarPath))
        } catch (e: Exception) {
            null
        }
        if (avatarUrl == null) {
            postUiModel(error = Event("图片上传失败"))
            return
        }
    }
    val updateParam = UpdateUserInfoParam(tags, nickname, avatarUrl, sign, null, null)
    val result = userRepository.updateUserInfo(updateParam)
    if (result is Result2.Success) {
        userRepository.insertAccountToLocal(updateParam)
        // Only non-null fields are posted. For example, nickname "A" with no avatar or sign gives
        // {nickname=A}.
        val userInfoMap = buildMap {
            if (nickname != null) put("nickname", nickname)
            if (avatarUrl != null) put("avatar", avatarUrl)
            if (sign != null) put("sign", sign)
        }
        postUiModel(userInfo = Event(userInfoMap))
    } else if (result is Result2.Error) {
        postUiModel(error = Event(result.errorMessage))
    }
}
