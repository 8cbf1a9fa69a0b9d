/*
 * Publishes a post. It uploads each local image, adds a mention of the goods owner when there is
 * one, converts the mentions to request models, then calls the create-post API and reports the
 * outcome through the view model. The view model supplies a cache from local path to URL, the
 * uploader, the repository and updateState. updateState gets true at the start and false plus an
 * Event on each exit path shown. The images and the mentions list are changed in place, so the
 * caller sees their new values after invoke.
 */
package app.community.ui

import android.util.Patterns
import app.mention.MentionBean
import app.zp.datasource.createPostSuspend
import app.context.AppContextHolder
import com.umeng.analytics.MobclickAgent
import com.norritix.zp.data.model.CreatePostParam
import com.norritix.zp.data.model.Image
import com.norritix.zp.data.model.Label
import com.norritix.zp.data.model.Mention
import com.norritix.zp.data.model.PostGoods
import com.norritix.zp.data.model.TalkMention
import com.norritix.zp.ui.community.PostViewModel
import event.Event
import result.Result2
import zp.network.NetworkUtils
import java.io.File

class CreatePostCoroutine(
    private val viewModel: PostViewModel,
    private val images: List<Image>,
    private val type: Int,
    private val content: String,
    private val mentions: MutableList<MentionBean>,
    private val goods: PostGoods?,
    private val topic: String?,
    private val labels: List<Label>
) {

    suspend operator fun invoke() {
        viewModel.updateState(true)
        // 上传附件
        for (image in images) {
            // A path that already parses as a web URL is treated as uploaded and sent unchanged.
            if (Patterns.WEB_URL.matcher(image.fileUrl).matches()) {
                continue  // 不需要重复上传
            }
            // A local path uploaded in an earlier attempt reuses its stored URL instead of being
            // uploaded again.
            var fileUrl = viewModel.cache[image.fileUrl]
            if (fileUrl != null) {
                image.fileUrl = fileUrl
                continue
            }
            fileUrl = try {
                viewModel.uploadAttachmentManager.uploadAttachment(File(image.fileUrl))
            } catch (exception: Exception) {
                // Any upload exception becomes null and is handled as a failed upload below.
                null
            }

            if (fileUrl == null) {
                MobclickAgent.onEvent(AppContextHolder.applicationContext, "post_publish_fail", "picture_upload")
                viewModel.updateState(false, null, null, null, Event("图片上传失败"))
                // Stops at the first failed image. Images already uploaded keep their new URL and
                // cache entry, so a retry skips them.
                return
            }
            // The cache is keyed by the local path, so this has to run before fileUrl is
            // overwritten on the next line.
            viewModel.cache[image.fileUrl] = fileUrl
            image.fileUrl = fileUrl
        }

        val repository = viewModel.dataRepository
        val contentBuilder = StringBuilder(content)
        // This is the same list object as mentions, not a copy, so the added goods mention stays
        // in the caller's list.
        val jsonMentions = mentions
        // 加上商品的提醒
        if (goods != null && type == 2) {
            goods.user?.let {
                val mention = "@${it.nickname} "
                contentBuilder.insert(0, mention)
                for (mentionBean in jsonMentions) {
                    // Shifts each existing mention by the prefix length. With nickname Ann the
                    // prefix "@Ann " is 5 characters, so a mention at 3..7 becomes 8..12 and the
                    // new one spans 0..5.
                    mentionBean.start += mention.length
                    mentionBean.end += mention.length
                }
                jsonMentions.add(MentionBean(0, mention.length, it.userId, mention, 1))
            }
        }
        // 数据转换
        val mentionList = mutableListOf<Mention>()
        val talkMentionList = mutableListOf<TalkMention>()
        jsonMentions.forEach {
            val targetId = it.id
            // Type 1 becomes a Mention and type 2 a TalkMention that also carries its text. Any
            // other type is dropped.
            when (it.type) {
                1 -> {
                    mentionList.add(Mention(it.start, it.end, targetId))
                }
                2 -> {
                    talkMentionList.add(TalkMention(it.start, it.end, targetId, it.text))
                }
            }
        }

        // Empty mention, image and label lists are sent as null rather than as empty lists.
        val param = CreatePostParam(
            type,
            contentBuilder.toString(),
            if (mentionList.isEmpty()) null else mentionList,
            if (talkMentionList.isEmpty()) null else talkMentionList,
            if (images.isEmpty()) null else images,
            goods?.goodsId,
            topic,
            goods?.orderId,
            if (labels.isEmpty()) null else labels
        )
        val result = NetworkUtils.commonApiCall { repository.api.createPostSuspend(param) }
        when (result) {
            is Result2.Success -> {
                val postId = result.data.data
                // A successful call with no data in the body is still reported as a failure.
                if (postId == null) {
                    MobclickAgent.onEvent(AppContextHolder.applicationContext, "post_publish_fail", "server_data_null")
                    viewModel.updateState(false, null, null, null, Event("网络开小差了~"))
                } else {
                    MobclickAgent.onEvent(AppContextHolder.applicationContext, "post_publish_success")
                    viewModel.updateState(false, null, null, Event(postId.postId))
                }
            }
            is Result2.Error -> {
                // The error code is logged as the analytics label, and the message goes to the
                // view model.
                MobclickAgent.onEvent(AppContextHolder.applicationContext, "post_publish_fail", result.code.toString())
                viewModel.updateState(false, null, null, null, Event(result.errorMessage))
            }
        }
    }
}
