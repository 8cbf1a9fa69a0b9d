/*
 * Holds a span from start to end tagged with a userId. Moshi can read it from JSON, and Android
 * components can pass it to each other as a Parcelable.
 */
package com.norritix.zp.data.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class Mention(
    val start: Int,
    val end: Int,
    val userId: String
): Parcelable {

    /**
     * Writes start, end and then userId. createFromParcel reads them back in that same order, so
     * the two methods must change together.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            writeInt(start)
            writeInt(end)
            writeString(userId)
        }
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Mention> = object : Parcelable.Creator<Mention> {
            override fun newArray(size: Int) = arrayOfNulls<Mention>(size)

            override fun createFromParcel(parcel: Parcel) = Mention(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!
            )
        }
    }

}
