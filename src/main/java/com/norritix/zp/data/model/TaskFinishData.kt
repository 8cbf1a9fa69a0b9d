/*
 * Holds an optional list of rewards taken from the JSON key "reward" and passes it between
 * components as a Parcelable. writeToParcel writes a presence flag, then a count, then each
 * element. CREATOR.createFromParcel reads them back in exactly that order, so the two must change
 * together.
 */
package com.norritix.zp.data.model

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class TaskFinishData(@Json(name = "reward") val rewardList: List<Reward>?): Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Flag 0 marks a null list, so the reader can tell it apart from an empty list, which
        // writes 1 and then a count of 0.
        parcel.writeInt(if (rewardList == null) 0 else 1)
        rewardList?.apply {
            parcel.writeInt(size)
            forEach {
                it.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<TaskFinishData> {
        override fun createFromParcel(parcel: Parcel) : TaskFinishData {
            val rewardList = if (parcel.readInt() == 0) {
                null
            } else {
                val count = parcel.readInt()
                ArrayList<Reward>(count).apply {
                    for (i in 0 until count) {
                        add(parcelableCreator<Reward>().createFromParcel(parcel))
                    }
                }
            }
            return TaskFinishData(rewardList)
        }

        override fun newArray(size: Int): Array<TaskFinishData?> {
            return arrayOfNulls(size)
        }
    }
}
