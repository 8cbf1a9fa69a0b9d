/*
 * Carries a start and end pair with a talkId and text; Moshi serialises it and it can be flattened
 * into a Parcel.
 */
package com.norritix.zp.data.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class TalkMention(
    val start: Int,
    val end: Int,
    val talkId: String,
    val text: String,
) : Parcelable {

    override fun describeContents() = 0

    /**
     * Write order must match the read order in createFromParcel: two ints, then two strings.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(start)
        parcel.writeInt(end)
        parcel.writeString(talkId)
        parcel.writeString(text)
    }

    companion object CREATOR : Parcelable.Creator<TalkMention> {
        /**
         * readString()!! throws if a null string is read.
         */
        override fun createFromParcel(parcel: Parcel): TalkMention {
            return TalkMention(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<TalkMention?> {
            return arrayOfNulls(size)
        }
    }
}
