/*
 * Holds one entry of a rotation list and makes it Parcelable by hand. writeToParcel and CREATOR
 * must read and write the fields in the same order.
 */
package com.norritix.zp.data.model

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class RotationUser(
    val userId: String,
    val orderId: String,
    val rotationHeart: Int,
    val rotationStatus: Int,
    val joinUser: MiniUser,
    val sort: Int
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        writeString(userId)
        writeString(orderId)
        writeInt(rotationHeart)
        writeInt(rotationStatus)
        // The nested MiniUser is written inline, with no null marker. Reading it back depends on
        // MiniUser's own creator consuming exactly the bytes written here.
        joinUser.writeToParcel(this, flags)
        writeInt(sort)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RotationUser> = object : Parcelable.Creator<RotationUser> {
            override fun createFromParcel(parcel: Parcel): RotationUser {
                return RotationUser(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readInt(),
                    parcelableCreator<MiniUser>().createFromParcel(parcel),
                    parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<RotationUser?> {
                return arrayOfNulls(size)
            }
        }
    }
}
