/*
 * Image is both a Moshi JSON model and an Android Parcelable. Parcel values are read back by
 * position, so writeToParcel and createFromParcel must use the same field order.
 */
package com.norritix.zp.data.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

/**
 * 图片信息
 *
 * @param fileUrl 图片地址
 * @param orientation 图片方向
 * @param height 图片的高
 * @param width 图片的宽
 */
@Keep
@JsonClass(generateAdapter = true)
data class Image (var fileUrl: String, val orientation:Int, val width: Int, val height: Int) : Parcelable {

  override fun describeContents(): Int = 0

  /**
   * Writes fileUrl, orientation, width, height; createFromParcel reads them back in exactly this
   * sequence.
   */
  override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
    writeString(fileUrl)
    writeInt(orientation)
    writeInt(width)
    writeInt(height)
  }

  companion object CREATOR : Parcelable.Creator<Image> {
    override fun createFromParcel(parcel: Parcel): Image {
      // Arguments are evaluated left to right, so the three readInt calls fill orientation, width
      // and height in turn. A null string read from the parcel throws through !!.
      return Image(parcel.readString()!!, parcel.readInt(), parcel.readInt(), parcel.readInt())
    }

    override fun newArray(size: Int): Array<Image?> {
      return arrayOfNulls(size)
    }
  }
}
