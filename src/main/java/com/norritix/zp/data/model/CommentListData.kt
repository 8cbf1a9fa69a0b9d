/*
 * Holds a page of comments with count, hasMore and an optional totalCount, and implements
 * Parcelable by hand; writeToParcel and ParcelCreator.createFromParcel must handle the fields in
 * the same order.
 */
package com.norritix.zp.data.model

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

/**
 * ClassName: CommentListData
 *
 * 评论列表
 */
@JsonClass(generateAdapter = true)
@Keep
data class CommentListData(
  val list: List<Comment>,
  var count: Int,
  val hasMore: Int,
  val totalCount: Int?
) : Parcelable {
  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<CommentListData> = ParcelCreator()
  }

  override fun describeContents(): Int = 0

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeInt(list.size)
    for (element in list) {
      element.writeToParcel(out, flags)
    }
    out.writeInt(count)
    out.writeInt(hasMore)
    // A nullable totalCount is written as a presence flag followed by the value: null writes 0,
    // while 5 writes 1 and then 5.
    totalCount?.let {
      out.writeInt(1)
      out.writeInt(it)
    } ?: out.writeInt(0)
  }

  class ParcelCreator : Parcelable.Creator<CommentListData> {
    override fun createFromParcel(parcel: Parcel): CommentListData {
      val list: MutableList<Comment> = mutableListOf()
      repeat(parcel.readInt()) {
        // Each Comment is read through its own Parcelable creator, matching element.writeToParcel
        // above.
        list.add(parcelableCreator<Comment>().createFromParcel(parcel))
      }
      val count = parcel.readInt()
      val hasMore = parcel.readInt()
      return CommentListData(list, count, hasMore, if (parcel.readInt() == 0) null else parcel.readInt())
    }

    override fun newArray(size: Int): Array<CommentListData?> {
      return arrayOfNulls(size)
    }
  }
}
