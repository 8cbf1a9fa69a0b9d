/*
 * Holds a shipping address that Moshi can read from JSON and that Android can pass between
 * components as a Parcelable. The six strings go into the parcel in constructor order, and the
 * creator reads them back in the same order, so the two lists must stay aligned.
 */
package com.norritix.zp.data.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class ExpressAddress(
        val province: String,
        val city: String,
        val district: String,
        val phone: String,
        @Json(name = "linkname") val username: String,
        val address: String,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(province)
        out.writeString(city)
        out.writeString(district)
        out.writeString(phone)
        out.writeString(username)
        out.writeString(address)
    }

    class AddressCreator : Parcelable.Creator<ExpressAddress> {
        override fun createFromParcel(parcel: Parcel): ExpressAddress {

            // The positional arguments rely on the write order above; each !! throws
            // NullPointerException if the parcel holds a null string.
            return ExpressAddress(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<ExpressAddress?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ExpressAddress> = AddressCreator()
    }
}
