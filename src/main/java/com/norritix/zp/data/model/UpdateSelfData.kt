/*
 * Holds an update description that Moshi parses from JSON. As a Parcelable it passes between
 * Android components, written and read field by field in one fixed order.
 */
package com.norritix.zp.data.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class UpdateSelfData(
    val version: String,
    val fileUrl: String,
    val fileMd5: String,
    val type: String,
    val msg: String,
    val silent: Boolean,
    val silentMobileNet: Int,
    val versionCode: Int
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * The write order must match the read order in createFromParcel; silent is stored as 1 or 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(version)
        writeString(fileUrl)
        writeString(fileMd5)
        writeString(type)
        writeString(msg)
        writeInt(if (silent) 1 else 0)
        writeInt(silentMobileNet)
        writeInt(versionCode)
    }

    class ParcelCreator : Parcelable.Creator<UpdateSelfData> {
        /**
         * Each readString()!! throws if the parcel yields null at that position, since every
         * property is non-null.
         */
        override fun createFromParcel(parcel: Parcel) = with(parcel) {
            UpdateSelfData(
                readString()!!, readString()!!, readString()!!,
                readString()!!, readString()!!, readInt() != 0,
                readInt(), readInt()
            )
        }

        override fun newArray(size: Int): Array<UpdateSelfData?> = arrayOfNulls(size)

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UpdateSelfData> = ParcelCreator()
    }
}
