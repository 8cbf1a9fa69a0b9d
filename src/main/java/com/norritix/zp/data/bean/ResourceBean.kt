/*
 * Describes one image or video item and lets Android pass it between components as a Parcelable.
 * createFromParcel must read the fields in exactly the order writeToParcel writes them, or every
 * later value is misread.
 */
package com.norritix.zp.data.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class ResourceBean(
    var imagePath: String,
    var orientation: Int = 1,
    var width: Int = 0,
    var height: Int = 0,
    var isVideo: Boolean = false,
    var videoPath: String? = null,
    var size: Int? = null,
    var duration: Long? = null,
    var gifPath: String? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(imagePath)
        out.writeInt(orientation)
        out.writeInt(width)
        out.writeInt(height)
        // The flag is stored as an int, and the reader treats any nonzero value as true.
        out.writeInt(if (isVideo) 1 else 0)
        out.writeString(videoPath)
        // Nullable ints carry a presence flag first: null writes only 0, while size 512 writes 1
        // then 512.
        if (size == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(size!!)
        }
        if (duration == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(duration!!)
        }
        out.writeString(gifPath)
    }

    class ResourceBeanCreator : Parcelable.Creator<ResourceBean> {
        override fun createFromParcel(parcel: Parcel): ResourceBean {
            // imagePath is unwrapped with !!, so a parcel that lacks that string throws here.
            return ResourceBean(
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ResourceBean?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ResourceBean> = ResourceBeanCreator()
    }
}
