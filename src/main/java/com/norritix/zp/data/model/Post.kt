/*
 * Post is a post record that Moshi maps from JSON and that also writes and reads itself to an
 * Android Parcel by hand. writeToParcel writes the fields in a fixed order. Each nullable field
 * gets an int flag first: 0 means null, and 1 means the value follows. Each list is written as its
 * size and then its elements. PostParcelCreator reads the fields back in exactly that order, so
 * any change to one side must be mirrored on the other, or every later field is misread. CREATOR
 * is the static entry point Android uses to rebuild a Post.
 */
package com.norritix.zp.data.model

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

/**
 * 帖子信息
 *
 * @property postId 帖子id
 * @property postType 帖子类型
 * @property content 帖子内容
 * @property mentionList 帖子中AT的人
 * @property talkList 帖子中的话题
 * @property imageList 图片列表
 * @property goods 帖子关联的商品
 * @property heat 热度
 * @property user 用户信息
 * @property status 帖子状态
 * @property createTime 创建时间(时间戳)
 * @property updateTime 修改时间(时间戳)
 * @property anonymous 帖子是否匿名
 * @property postLabels 帖子标签信息
 */
@JsonClass(generateAdapter = true)
@Keep
data class Post(
    val postId: String,
    val postType: Int,
    val content: String,
    val mentionList: List<Mention>?,
    val talkList: List<TalkMention>?,
    val imageList: List<Image>?,
    val goods: PostGoods?,
    val heat: Heat,
    val user: SimpleUser?,
    val status: Int,
    val createTime: Long,
    val updateTime: Long,
    val anonymous: Int,
    val postLabels: List<Label>?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The written layout for a list is flag, size, elements. For example, a mentionList of two
     * entries writes the ints 1 and 2 and then two Mention records, while a null list writes only
     * a single 0.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(postId)
        out.writeInt(postType)
        out.writeString(content)
        if (mentionList == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(mentionList.size)
            for (mention in mentionList) {
                mention.writeToParcel(out, flags)
            }
        }
        if (talkList == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(talkList.size)
            for (mention in talkList) {
                mention.writeToParcel(out, flags)
            }
        }
        if (imageList == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(imageList.size)
            for (image in imageList) {
                image.writeToParcel(out, flags)
            }
        }
        if (goods == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            goods.writeToParcel(out, flags)
        }
        // heat is non-null, so it gets no presence flag, and the creator reads a Heat record
        // directly at this point.
        heat.writeToParcel(out, flags)
        if (user == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // This is read back with parcelableCreator<SimpleUser>() rather than a named CREATOR,
            // so that creator must consume exactly what SimpleUser.writeToParcel writes here.
            user.writeToParcel(out, flags)
        }
        out.writeInt(status)
        out.writeLong(createTime)
        out.writeLong(updateTime)
        out.writeInt(anonymous)
        // postLabels is the last field in the stream. Anything appended after it must also be read
        // after the label list.
        if (postLabels == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(postLabels.size)
            for (label in postLabels) {
                label.writeToParcel(out, flags)
            }
        }
    }

    class PostParcelCreator : Parcelable.Creator<Post> {
        override fun createFromParcel(`in`: Parcel): Post {
            // readString returns a nullable String. The !! relies on writeToParcel having written
            // a non-null postId, and it throws NullPointerException if the parcel is out of step.
            val postId = `in`.readString()!!
            val postType = `in`.readInt()
            val postContent = `in`.readString()!!
            // A flag of 0 yields null, so that field's size and elements are never read. Any other
            // flag reads a size and then that many Mention records.
            val mentionList: ArrayList<Mention>? =
                if (`in`.readInt() == 0) {
                    null
                } else {
                    val mentionListSize = `in`.readInt()
                    // The capacity is set to the stored size so the list does not grow while it is
                    // filled.
                    val mentionList = ArrayList<Mention>(mentionListSize)
                    for (i in 0 until mentionListSize) {
                        mentionList.add(Mention.CREATOR.createFromParcel(`in`))
                    }
                    mentionList
                }
            val talkList: ArrayList<TalkMention>? =
                if (`in`.readInt() == 0) {
                    null
                } else {
                    val talkListSize = `in`.readInt()
                    val talkList = ArrayList<TalkMention>(talkListSize)
                    for (i in 0 until talkListSize) {
                        talkList.add(TalkMention.CREATOR.createFromParcel(`in`))
                    }
                    talkList
                }
            val imageList: ArrayList<Image>? =
                if (`in`.readInt() == 0) {
                    null
                } else {
                    val imageListSize = `in`.readInt()
                    val imageList = ArrayList<Image>(imageListSize)
                    for (i in 0 until imageListSize) {
                        imageList.add(Image.CREATOR.createFromParcel(`in`))
                    }
                    imageList
                }
            val postGoods: PostGoods? =
                if (`in`.readInt() == 0) {
                    null
                } else {
                    // This is reached only when the goods flag is non-zero, matching the 1 that
                    // writeToParcel writes before the PostGoods record.
                    PostGoods.CREATOR.createFromParcel(`in`)
                }
            val heat = Heat.CREATOR.createFromParcel(`in`)
            val user: SimpleUser? =
                if (`in`.readInt() == 0) {
                    null
                } else {
                    parcelableCreator<SimpleUser>().createFromParcel(`in`)
                }
            // These plain fields have no flags. They are read as one int, two longs and one int,
            // matching the write order.
            val status = `in`.readInt()
            val createTime = `in`.readLong()
            val updateTime = `in`.readLong()
            val isAnonymous = `in`.readInt()
            val postLabels: ArrayList<Label>? =
                if (`in`.readInt() == 0) {
                    null
                } else {
                    val postLabelsSize = `in`.readInt()
                    val postLabels = ArrayList<Label>(postLabelsSize)
                    for (i in 0 until postLabelsSize) {
                        postLabels.add(Label.CREATOR.createFromParcel(`in`))
                    }
                    postLabels
                }
            // Arguments are passed by position, so their order must match the Post constructor
            // parameters.
            return Post(
                postId,
                postType,
                postContent,
                mentionList,
                talkList,
                imageList,
                postGoods,
                heat,
                user,
                status,
                createTime,
                updateTime,
                isAnonymous,
                postLabels
            )
        }

        /**
         * This returns an array of nulls of the requested size, which the Parcelable.Creator
         * contract allows.
         */
        override fun newArray(size: Int): Array<Post?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<Post> = PostParcelCreator()

    }
}
