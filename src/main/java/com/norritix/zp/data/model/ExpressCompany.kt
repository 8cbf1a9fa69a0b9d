/*
 * Holds two required strings, company and name, which Moshi reads from JSON. As a Parcelable it
 * passes between Android components, and CREATOR rebuilds it from a parcel.
 */
package com.norritix.zp.data.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class ExpressCompany(
        val company: String,
        val name: String,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(company)
        out.writeString(name)
    }

    class CompanyCreator : Parcelable.Creator<ExpressCompany> {
        override fun createFromParcel(parcel: Parcel): ExpressCompany {
            // Reads must follow the writeToParcel order, company then name; !! fails on a null
            // string.
            val company = parcel.readString()!!
            val name = parcel.readString()!!
            return ExpressCompany(company, name)
        }

        override fun newArray(size: Int): Array<ExpressCompany?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ExpressCompany> = CompanyCreator()
    }
}
