/*
 * Wraps an optional string-to-int map so it can be sent through a Parcel. The writer emits 0 for a
 * null map. Otherwise it writes 1, the entry count, and then each key and value in iteration
 * order. The creator reads the same sequence back.
 */
package com.norritix.zp.data.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import java.util.LinkedHashMap

@Keep
data class SplashBean(
    val map: Map<String, Int>?
) : Parcelable {


    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        if (map == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(map.size)
            for ((key, value) in map) {
                out.writeString(key)
                out.writeInt(value)
            }
        }
    }

    class SplashBeanCreator : Parcelable.Creator<SplashBean> {
        override fun createFromParcel(parcel: Parcel): SplashBean {
            // The map is rebuilt as a LinkedHashMap, so entries keep the order they were written
            // in. An empty map comes back empty, not null.
            val parcelMap = if (parcel.readInt() == 0) {
                null
            } else {
                val n = parcel.readInt()
                val map = LinkedHashMap<String, Int>(n)
                repeat(n) {
                    // Each key is read before its value, matching the order used in writeToParcel.
                    map[parcel.readString()!!] = parcel.readInt()
                }
                map
            }
            return SplashBean(parcelMap)
        }

        override fun newArray(size: Int): Array<SplashBean?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SplashBean> = SplashBeanCreator()
    }

}
