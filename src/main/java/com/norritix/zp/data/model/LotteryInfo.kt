/*
 * Holds the lottery count, time and status in a form Moshi can map from JSON and Android can pass
 * in a Parcel, using a hand-written Parcelable creator.
 */
package com.norritix.zp.data.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class LotteryInfo(
    val lotteryNum: Int,
    val lotteryTime: Long,
    val status: Int
): Parcelable {
    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where Android looks for it when
         * rebuilding the object.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<LotteryInfo> = LotteryInfoCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes int, long, int; createFromParcel must read in that same order, or the fields shift
     * and the values come back wrong.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeInt(lotteryNum)
            writeLong(lotteryTime)
            writeInt(status)
        }
    }

    class LotteryInfoCreator : Parcelable.Creator<LotteryInfo> {
        override fun createFromParcel(parcel: Parcel): LotteryInfo =
            with(parcel) {
                LotteryInfo(readInt(), readLong(), readInt())
            }

        override fun newArray(size: Int): Array<LotteryInfo?> {
            return arrayOfNulls(size)
        }
    }
}
