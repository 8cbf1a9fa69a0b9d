/*
 * Holds a goods item attached to a post, read from JSON and passed between Android components as a
 * Parcelable whose write and read steps mirror each other field for field.
 */
package com.norritix.zp.data.model

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class PostGoods(
    val user: SimpleUser?,
    val cover: String,
    val goodsId: String,
    val content: String,
    var orderId: String?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flag: Int) {
        // The leading int marks whether a user follows: 0 for none, 1 for a nested user written in
        // place right after it.
        if (user == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            user.writeToParcel(parcel, flag)
        }
        parcel.writeString(cover)
        parcel.writeString(goodsId)
        parcel.writeString(content)
        parcel.writeString(orderId)
    }

    companion object CREATOR : Parcelable.Creator<PostGoods> {
        override fun createFromParcel(parcel: Parcel): PostGoods {
            // Reads in the exact order writeToParcel wrote; the three non-null strings are
            // asserted with !!, so a null among them throws.
            return PostGoods(
                if (parcel.readInt() == 0) null else parcelableCreator<SimpleUser>().createFromParcel(parcel),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<PostGoods?> {
            return arrayOfNulls(size)
        }
    }
}
