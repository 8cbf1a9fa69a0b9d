/*
 * Converts GoodsApplyCloseOrExtensionInfo to and from a JSON object with Moshi, mapping the keys
 * closeRecordReason, lastExpireExpressTs and canExpireExpressDeadLineTs to the Kotlin properties.
 * fromJson matches each key to its index in options and fills local nullable vars, so a key
 * missing from the input leaves its property null. toJson writes the three keys in that same
 * order.
 */
package com.norritix.zp.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class GoodsApplyCloseOrExtensionInfoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<GoodsApplyCloseOrExtensionInfo>() {
    /**
     * The order of these names fixes the indexes 0, 1 and 2 used in fromJson, so reordering them
     * without changing the when branches would put values into the wrong properties.
     */
    private val options =
        JsonReader.Options.of("closeRecordReason", "lastExpireExpressTs", "canExpireExpressDeadLineTs")

    private val stringAdapter =
        moshi.adapter<String>(String::class.java, emptySet(), "applyCloseReason")

    /**
     * The boxed Long type is shared by both timestamp fields.
     */
    private val longAdapter = moshi.adapter<Long>(Long::class.javaObjectType, emptySet(), "lastApplyExtensionTime")

    override fun fromJson(reader: JsonReader): GoodsApplyCloseOrExtensionInfo {
        var applyCloseReason: String? = null
        var lastApplyExtensionTime: Long? = null
        var applyExtensionEndTime: Long? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> applyCloseReason = stringAdapter.fromJson(reader)
                1 -> lastApplyExtensionTime = longAdapter.fromJson(reader)
                2 -> applyExtensionEndTime = longAdapter.fromJson(reader)
                -1 -> {
                    // An unknown key has both its name and its value skipped, so extra fields do
                    // not stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return GoodsApplyCloseOrExtensionInfo(
            applyCloseReason,
            lastApplyExtensionTime,
            applyExtensionEndTime
        )
    }

    override fun toJson(writer: JsonWriter, value_: GoodsApplyCloseOrExtensionInfo?) {
        // Only the fields may be null, not the object itself.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("closeRecordReason")
        stringAdapter.toJson(writer, value_.applyCloseReason)

        writer.name("lastExpireExpressTs")
        longAdapter.toJson(writer, value_.lastApplyExtensionTime)

        writer.name("canExpireExpressDeadLineTs")
        longAdapter.toJson(writer, value_.applyExtensionEndTime)

        writer.endObject()
    }

    override fun toString(): String = buildString(52) {
        append("GeneratedJsonAdapter(").append("GoodsApplyCloseOrExtensionInfo").append(')')
    }
}
