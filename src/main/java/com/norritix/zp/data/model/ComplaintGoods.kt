/*
 * Holds one goods entry of a complaint. It can be passed between Android components as a
 * Parcelable and is serialised to JSON by a generated Moshi adapter.
 */
package com.norritix.zp.data.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class ComplaintGoods(
    val goodsDesc: String,
    val goodsImage: String,
    val goodsId: String? = null
) : Parcelable {

    /**
     * Fields go out in declaration order, and createFromParcel reads them back in that same order,
     * so both sides must change together.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(goodsDesc)
        parcel.writeString(goodsImage)
        parcel.writeString(goodsId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ComplaintGoods> = object : Parcelable.Creator<ComplaintGoods> {
            override fun createFromParcel(parcel: Parcel): ComplaintGoods {
                // Only goodsId is read without !! because it is the one nullable field.
                return ComplaintGoods(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<ComplaintGoods?> {
                return arrayOfNulls(size)
            }
        }
    }
}
