/*
 * Converts PriceInfo to and from a JSON object whose three keys each hold a RewardPayProgressInfo
 * or null. A single nullable adapter, fetched once from Moshi, serves all three fields in both
 * directions. Because every field is optional, fromJson has no null or missing-key checks: an
 * absent key and an explicit null both leave the field null.
 */
package com.norritix.zp.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * ```
 * data class PriceInfo(
 *   val payHeart: com.norritix.zp.data.model.RewardPayProgressInfo?,
 *   val price: com.norritix.zp.data.model.RewardPayProgressInfo?,
 *   val difference: com.norritix.zp.data.model.RewardPayProgressInfo?
 * )
 * ```
 */
class PriceInfoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PriceInfo>() {
    /**
     * Positions 0, 1 and 2 map to payHeart, price and difference in the when below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("payHeart", "price",
        "difference")

    /**
     * The "payHeart" argument does not limit its use; price and difference reuse this same
     * adapter.
     */
    private val nullableRewardPayProgressInfoAdapter: JsonAdapter<RewardPayProgressInfo?> =
            moshi.adapter(RewardPayProgressInfo::class.java, emptySet(), "payHeart")

    override fun toString(): String = "GeneratedJsonAdapter(PriceInfo)"

    /**
     * For example {"price":{...}} yields payHeart and difference as null with price decoded; a
     * repeated key keeps its last value.
     */
    override fun fromJson(reader: JsonReader): PriceInfo {
        var payHeart: RewardPayProgressInfo? = null
        var price: RewardPayProgressInfo? = null
        var difference: RewardPayProgressInfo? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> payHeart = nullableRewardPayProgressInfoAdapter.fromJson(reader)
                1 -> price = nullableRewardPayProgressInfoAdapter.fromJson(reader)
                2 -> difference = nullableRewardPayProgressInfoAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PriceInfo(
            payHeart = payHeart,
            price = price,
            difference = difference
        )
    }

    /**
     * Always emits all three names, passing null fields to the shared adapter unchanged.
     */
    override fun toJson(writer: JsonWriter, value_: PriceInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("payHeart")
        nullableRewardPayProgressInfoAdapter.toJson(writer, value_.payHeart)
        writer.name("price")
        nullableRewardPayProgressInfoAdapter.toJson(writer, value_.price)
        writer.name("difference")
        nullableRewardPayProgressInfoAdapter.toJson(writer, value_.difference)
        writer.endObject()
    }
}
