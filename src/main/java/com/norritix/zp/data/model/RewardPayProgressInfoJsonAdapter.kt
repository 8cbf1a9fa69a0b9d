/*
 * Converts RewardPayProgressInfo to and from a JSON object with the required integer keys num,
 * type and status. Parsing matches each key by its index in a three-entry option table and skips
 * unknown keys. After the object closes, it checks that all three were seen, while a JSON null for
 * any of them fails at once. Writing a non-null value emits num, type and status in that order.
 */
package com.norritix.zp.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RewardPayProgressInfoJsonAdapter(moshi: Moshi) : JsonAdapter<RewardPayProgressInfo>() {

    /**
     * Positions 0, 1 and 2 map to num, type and status in the when branches below, so reordering
     * this table alone would mix up the fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "num",
        "type",
        "status"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType!!,
        emptySet<Annotation>(),
        "num"
    )

    override fun fromJson(reader: JsonReader): RewardPayProgressInfo {
        var num: Int? = null
        // Holds the JSON type key; its local name differs, but it fills the type property.
        var rewardType: Int? = null
        var status: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    num = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "num",
                        "num",
                        reader
                    )
                }
                1 -> {
                    rewardType = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "type",
                        "type",
                        reader
                    )
                }
                2 -> {
                    status = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "status",
                        "status",
                        reader
                    )
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"num":2,"type":1} reaches here with status still null and throws a
        // missing-property error for status.
        return RewardPayProgressInfo(
            num = num ?: throw Util.missingProperty("num", "num", reader),
            type = rewardType ?: throw Util.missingProperty("type", "type", reader),
            status = status ?: throw Util.missingProperty("status", "status", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: RewardPayProgressInfo?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("num")
        intAdapter.toJson(writer, value.num)
        writer.name("type")
        intAdapter.toJson(writer, value.type)
        writer.name("status")
        intAdapter.toJson(writer, value.status)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(43) {
            append("GeneratedJsonAdapter(")
            append("RewardPayProgressInfo")
            append(')')
        }
}
