/*
 * A parcelable menu entry pairing display text with a MenuAction, flattened as two strings (the
 * text, then the enum constant's name) and rebuilt in that same order.
 */
package com.norritix.zp.dialog.common

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.dialog.MenuAction

@Keep
data class MenuItem(
    val text: String,
    val type: MenuAction
) : Parcelable {
    class Creator : Parcelable.Creator<MenuItem> {
        override fun createFromParcel(parcel: Parcel): MenuItem {
            // Reads must follow writeToParcel's order; a null string fails the non-null assertion,
            // and an unknown name makes valueOf throw.
            return MenuItem(parcel.readString()!!, MenuAction.valueOf(parcel.readString()!!))
        }

        override fun newArray(size: Int): Array<MenuItem?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(text)
        out.writeString(type.name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MenuItem> = Creator()
    }
}
