/*
 * Describes a goods category that can hold child categories of the same type. It is read from JSON
 * through Moshi, with className and sonClassList renamed, and passed between Android components as
 * a Parcelable. writeToParcel and GoodsTypeCreator must agree on field order: id, name, isShow,
 * child count, then each child in the same layout. Children are rebuilt by calling CREATOR again,
 * so a tree of any depth round-trips, with each level prefixed by its own count.
 */
package com.norritix.zp.data.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class GoodsType(
    /**
     * id编号
     */
    val id: String?,

    /**
     * 物品类型
     */
    @Json(name = "className")
    val name: String,

    /**
     * 是否显示
     */
    val isShow: Int,

    /**
     * 该物品类型下所有的子类型
     */
    @Json(name = "sonClassList")
    val subGoodsType: List<GoodsType>
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(name)
        out.writeInt(isShow)
        // The count goes before the children so the reader knows how many nested records follow;
        // for example, two children write 2 and then two full GoodsType records.
        out.writeInt(subGoodsType.size)
        subGoodsType.forEach { it.writeToParcel(out, flags) }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GoodsType> = GoodsTypeCreator()
    }

    class GoodsTypeCreator : Parcelable.Creator<GoodsType> {
        override fun createFromParcel(parcel: Parcel): GoodsType {
            val id = parcel.readString()
            // name is declared non-null, so the assertion throws NullPointerException if the
            // parcel yields null at this position.
            val name = parcel.readString()!!
            val isShow = parcel.readInt()
            val subGoodsTypeSize = parcel.readInt()
            // The list is pre-sized to the count read just above.
            val subGoodsType = ArrayList<GoodsType>(subGoodsTypeSize)
            repeat(subGoodsTypeSize) {
                subGoodsType.add(CREATOR.createFromParcel(parcel))
            }
            return GoodsType(id, name, isShow, subGoodsType)
        }

        override fun newArray(size: Int): Array<GoodsType?> {
            return arrayOfNulls(size)
        }
    }
}
