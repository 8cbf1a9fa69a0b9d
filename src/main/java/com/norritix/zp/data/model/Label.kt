/*
 * Label holds two strings and can pass through an Android Parcel. It is written as label then
 * labelText and read back in that same order.
 */
package com.norritix.zp.data.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class Label(val label: String, val labelText: String) : Parcelable {

  override fun describeContents(): Int = 0

  override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
    writeString(label)
    writeString(labelText)
  }

  companion object CREATOR : Parcelable.Creator<Label> {
    override fun createFromParcel(parcel: Parcel): Label {
      // The reads must follow writeToParcel's order. Swapping them would silently swap label and
      // labelText, and a null string throws through !!.
      return Label(parcel.readString()!!, parcel.readString()!!)
    }

    override fun newArray(size: Int): Array<Label?> {
      return arrayOfNulls(size)
    }
  }
}
