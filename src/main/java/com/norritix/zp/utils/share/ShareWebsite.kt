/*
 * Parcelable description of a web page to share. Title, description and url are required, while
 * the images and two integer ids are optional. writeToParcel and createFromParcel must keep the
 * same field order.
 */
package com.norritix.zp.utils.share

import android.os.Parcel
import android.os.Parcelable

data class ShareWebsite(
    val type: Int = 0,
    val title: String,
    val description: String,
    val url: String,
    val imageUrl: String? = null,
    val imageLocalUrl: String? = null,
    val shareObjId: Int? = null,
    val shareReportType: Int? = null
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeInt(type)
            writeString(title)
            writeString(description)
            writeString(url)
            writeString(imageUrl)
            writeString(imageLocalUrl)
            // Nullable Ints are written as a presence flag followed by the value: null writes 0,
            // while 42 writes 1 then 42.
            if (shareObjId == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(shareObjId)
            }
            if (shareReportType == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(shareReportType)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<ShareWebsite> {
        override fun createFromParcel(source: Parcel): ShareWebsite {
            val type = source.readInt()
            // The three required strings are asserted non-null, so a parcel holding null in any of
            // them throws on read.
            val title = source.readString()!!
            val description = source.readString()!!
            val url = source.readString()!!
            val imageUrl = source.readString()
            val imageLocalUrl = source.readString()
            // The flag is read first, and only a non-zero flag causes the value itself to be read,
            // mirroring writeToParcel.
            val shareObjId = if (source.readInt() == 0) null else source.readInt()
            val shareReportType = if (source.readInt() == 0) null else source.readInt()
            return ShareWebsite(
                type, title, description, url,
                imageUrl, imageLocalUrl, shareObjId, shareReportType
            )
        }

        override fun newArray(size: Int): Array<ShareWebsite?> = arrayOfNulls(size)
    }
}
