/*
 * Video data read from JSON by Moshi that can also be written to and rebuilt from an Android
 * Parcel.
 */
package com.norritix.zp.data.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class Video(
    var gifUrl: String,
    var fileUrl: String,
    var coverUrl: String,
    val orientation: Int,
    val size: Int,
    val duration: Long
) : Parcelable {
  /**
   * createFromParcel reads the fields back in exactly this order, so any reordering or added field
   * must change both methods together.
   */
  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeString(gifUrl)
    out.writeString(fileUrl)
    out.writeString(coverUrl)
    out.writeInt(orientation)
    out.writeInt(size)
    out.writeLong(duration)
  }

  override fun describeContents(): Int {
    return 0
  }

  /**
   * Android finds the creator through the static CREATOR field, which this companion's name
   * supplies.
   */
  companion object CREATOR : Parcelable.Creator<Video> {
    override fun createFromParcel(parcel: Parcel): Video {
      return Video(
          parcel.readString()!!,
          parcel.readString()!!,
          parcel.readString()!!,
          parcel.readInt(),
          parcel.readInt(),
          parcel.readLong()
      )
    }

    override fun newArray(size: Int): Array<Video?> {
      return arrayOfNulls(size)
    }
  }
}
