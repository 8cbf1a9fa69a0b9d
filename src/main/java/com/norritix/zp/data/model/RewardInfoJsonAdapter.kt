/*
 * Reads and writes RewardInfo as a JSON object with optional price and difference keys. Unlike the
 * other adapters here, it requires nothing, and a key that never appears just leaves that field
 * null. Both nested objects go through one shared RewardPayProgressInfo adapter, and writing emits
 * price before difference.
 */
package com.norritix.zp.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class RewardInfoJsonAdapter(moshi: Moshi) : JsonAdapter<RewardInfo>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "price",
        "difference"
    )

    /**
     * One adapter instance serves both price and difference because they share the same nullable
     * type.
     */
    private val rewardPayProgressInfoAdapter: JsonAdapter<RewardPayProgressInfo?> = moshi.adapter(
        RewardPayProgressInfo::class.java,
        emptySet<Annotation>(),
        "price"
    )

    override fun fromJson(reader: JsonReader): RewardInfo {
        var price: RewardPayProgressInfo? = null
        var difference: RewardPayProgressInfo? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    price = rewardPayProgressInfoAdapter.fromJson(reader)
                }
                1 -> {
                    difference = rewardPayProgressInfoAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Fields never seen stay null, so an empty object {} yields RewardInfo(null, null) without
        // error.
        return RewardInfo(
            price = price,
            difference = difference
        )
    }

    override fun toJson(writer: JsonWriter, value: RewardInfo?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("price")
        rewardPayProgressInfoAdapter.toJson(writer, value.price)
        writer.name("difference")
        rewardPayProgressInfoAdapter.toJson(writer, value.difference)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(32) {
            append("GeneratedJsonAdapter(")
            append("RewardInfo")
            append(')')
        }
}
