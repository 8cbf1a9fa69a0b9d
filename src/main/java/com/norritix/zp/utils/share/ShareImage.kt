/*
 * Parcelable holder for a share image given by a remote URL and/or a local path, both nullable.
 */
package com.norritix.zp.utils.share

import android.os.Parcel
import android.os.Parcelable

data class ShareImage(
    val imageUrl: String?,
    val imageLocalUrl: String?
) : Parcelable {
    override fun describeContents() = 0

    /**
     * Fields are written in a fixed order that createFromParcel reads back the same way;
     * reordering either side mixes up the two values.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(imageUrl)
            writeString(imageLocalUrl)
        }
    }

    companion object CREATOR : Parcelable.Creator<ShareImage> {
        override fun createFromParcel(source: Parcel): ShareImage {
            val imageUrl = source.readString()
            val imageLocalUrl = source.readString()
            return ShareImage(imageUrl, imageLocalUrl)
        }

        override fun newArray(size: Int) = arrayOfNulls<ShareImage>(size)
    }
}
