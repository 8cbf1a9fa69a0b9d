/*
 * Holds engagement counts for an item (heat, views, likes, comments and favorites), each of them
 * optional, and carries them across Android components as a Parcelable. A Parcel has no nullable
 * int, so each field is written as a presence flag, followed by the value only when it is present.
 * HeatCreator reads them back in exactly the same order, so adding, removing or reordering a field
 * means changing both sides together. likeNum and commentNum are var, so they can change after
 * construction.
 */
package com.norritix.zp.data.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class Heat(
    /**
     * 热度
     */
    val heatNum: Int?,

    /**
     * 浏览量
     */
    val viewNum: Int?,

    /**
     * 点赞数
     */
    var likeNum: Int?,

    /**
     * 评论数
     */
    var commentNum: Int?,

    /**
     * 被收藏数
     */
    val favoriteNum: Int?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        if (heatNum == null) {
            // Flag 0 means null and no value follows; for example, heatNum = 5 writes 1 then 5,
            // while null writes just 0.
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(heatNum)
        }
        if (viewNum == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(viewNum)
        }
        if (likeNum == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // !! is needed because likeNum is a var property, and Kotlin does not smart-cast it to
            // Int between the null check and this read.
            out.writeInt(likeNum!!)
        }
        if (commentNum == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(commentNum!!)
        }
        if (favoriteNum == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(favoriteNum)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Heat> = HeatCreator()
    }

    class HeatCreator : Parcelable.Creator<Heat> {
        override fun createFromParcel(parcel: Parcel): Heat {
            // Each flag read consumes one int and decides whether a second int belongs to this
            // field; any flag other than 0 counts as present.
            val heatNum = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readInt()
            }
            val viewNum = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readInt()
            }
            val likeNum = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readInt()
            }
            val commentNum = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readInt()
            }
            val favoriteNum = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readInt()
            }
            return Heat(heatNum, viewNum, likeNum, commentNum, favoriteNum)
        }

        override fun newArray(size: Int): Array<Heat?> {
            return arrayOfNulls(size)
        }
    }
}
