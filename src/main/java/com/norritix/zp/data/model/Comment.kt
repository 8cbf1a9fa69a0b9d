package com.norritix.zp.data.model

import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * 评论实体类
 */
@Parcelize
@Keep
@JsonClass(generateAdapter = true)
data class Comment(
    // 评论 ID
    val commentId: String,
    // 评论内容
    val content: String,
    // 用户信息
    val user: SimpleUser,
    // 被评论用户（可能为空）
    val toUser: SimpleUser?,
    // 评论时间
    val createTime: Long,
    // 任务信息（可能为空）
    val taskFinish: TaskFinishData?,
    // 评论回复
    var subComments: CommentListData?,
    // 点赞数
    var likeNum: Int,
    // 点赞状态
    var likeStatus: Int = 0,
    // 图片列表
    val imageList: List<Image>?
) : Parcelable
