/*
 * Carries one lottery round's details and writes them to an Android Parcel by hand, with CREATOR
 * reading the same fields back in the same order to rebuild the instance.
 */
package com.norritix.zp.data.model

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class LotteryRoundsDetailData(
    val lotteryNum: Int,
    val lotteryTime: Long,
    val joinNum: Int,
    val joinList: List<LotteryJoinUser>,
    val selfStatus: Int,
    val lotteryNumber: String,
    val lotteryIdx: String,
    val lotteryFactor: String,
    val lotteryType: String,
    val lotteryDate: String,
    val modNum: Int
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Field order here must match createFromParcel exactly. joinList is written as a count
     * followed by each user's own payload with no class marker, so the reader must call
     * LotteryJoinUser's creator directly. For two users this writes Int 2, then two user payloads.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeInt(lotteryNum)
            writeLong(lotteryTime)
            writeInt(joinNum)
            writeInt(joinList.size)
            joinList.forEach {
                it.writeToParcel(this, flags)
            }
            writeInt(selfStatus)
            writeString(lotteryNumber)
            writeString(lotteryIdx)
            writeString(lotteryFactor)
            writeString(lotteryType)
            writeString(lotteryDate)
            writeInt(modNum)
        }
    }

    companion object CREATOR : Parcelable.Creator<LotteryRoundsDetailData> {
        override fun createFromParcel(parcel: Parcel): LotteryRoundsDetailData {
            return LotteryRoundsDetailData(
                lotteryNum = parcel.readInt(),
                lotteryTime = parcel.readLong(),
                joinNum = parcel.readInt(),
                joinList = parcel.readInt().let { size ->
                    ArrayList<LotteryJoinUser>(size).also { list ->
                        repeat(size) {
                            list.add(parcelableCreator<LotteryJoinUser>().createFromParcel(parcel))
                        }
                    }
                },
                selfStatus = parcel.readInt(),
                lotteryNumber = parcel.readString()!!,
                lotteryIdx = parcel.readString()!!,
                lotteryFactor = parcel.readString()!!,
                lotteryType = parcel.readString()!!,
                lotteryDate = parcel.readString()!!,
                modNum = parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<LotteryRoundsDetailData?> {
            return arrayOfNulls(size)
        }
    }
}
