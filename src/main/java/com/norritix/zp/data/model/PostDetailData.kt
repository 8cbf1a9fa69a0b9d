/*
 * PostDetailData is the payload for a post detail page: the post, an optional forwarded post, like
 * and favourite flags, follow status and a share link. It is parcelled by hand. The nested Post
 * records are written through Post.writeToParcel, and the nullable forwardPost and focusStatus get
 * a 0/1 presence flag. The creator reads each value in the same order as the write.
 */
package com.norritix.zp.data.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

/**
 * 帖子详情页的内容
 * @property post 帖子源
 * @property forwardPost 转发的帖子
 * @property isLike 是否点赞
 * @property isFavorites 是否收藏
 * @property focusStatus 关注状态
 * @property shareUrl 分享链接
 */
@JsonClass(generateAdapter = true)
@Keep
data class PostDetailData(
    val post: Post,
    val forwardPost: Post?,
    var isLike: Int,
    val isFavorites: Int,
    val focusStatus: Int?,
    val shareUrl: String?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The whole Post record comes first with no flag, so its full layout precedes the
        // forwardPost flag.
        post.writeToParcel(out, flags)
        if (forwardPost == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            forwardPost.writeToParcel(out, flags)
        }
        out.writeInt(isLike)
        out.writeInt(isFavorites)
        // A nullable Int needs its own flag. For example, 3 is written as 1 then 3, while null is
        // written as a single 0.
        if (focusStatus == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(focusStatus)
        }
        // writeString accepts null, and readString returns null for it, so shareUrl needs no
        // separate flag.
        out.writeString(shareUrl)
    }

    class PostDetailDataParcelCreator : Parcelable.Creator<PostDetailData> {
        override fun createFromParcel(`in`: Parcel): PostDetailData {
            // Kotlin evaluates these arguments left to right, so each read runs in the same order
            // as the writes. Reordering the constructor parameters would desynchronise the stream.
            return PostDetailData(
                Post.CREATOR.createFromParcel(`in`),
                if (`in`.readInt() == 0) {
                    null
                } else {
                    Post.CREATOR.createFromParcel(`in`)
                },
                `in`.readInt(),
                `in`.readInt(),
                if (`in`.readInt() == 0) {
                    null
                } else {
                    `in`.readInt()
                },
                `in`.readString()
            )
        }

        override fun newArray(size: Int): Array<PostDetailData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PostDetailData> = PostDetailDataParcelCreator()
    }
}
