/*
 * Reads and writes FavoriteParam. type and action are required integers. objId and objIds may be
 * null or absent, so fromJson accepts a body carrying either, both or neither. Unknown keys are
 * skipped.
 */
package com.norritix.zp.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class FavoriteParamJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FavoriteParam>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("type", "objId", "objIds", "action")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "type")
    /**
     * Typed String? because objId is nullable, so a JSON null is stored as-is instead of throwing.
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "objId")
    private val listOfStringAdapter: JsonAdapter<List<String>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, String::class.java),
        emptySet(),
        "objIds"
    )

    override fun fromJson(reader: JsonReader): FavoriteParam {
        var type: Int? = null
        var objId: String? = null
        var objIds: List<String>? = null
        var action: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // type and action share intAdapter; only these two branches throw on null.
                0 -> type = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("type", "type", reader)
                // With no null check, a null or missing objId leaves the local at null, and that
                // null goes straight into the result.
                1 -> objId = stringAdapter.fromJson(reader)
                2 -> objIds = listOfStringAdapter.fromJson(reader)
                3 -> action = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("action", "action", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"type":1,"action":2} builds FavoriteParam(1, null, null, 2), while dropping
        // action throws a missing-property error.
        return FavoriteParam(
            type = type ?: throw Util.missingProperty("type", "type", reader),
            objId = objId,
            objIds = objIds,
            action = action ?: throw Util.missingProperty("action", "action", reader)
        )
    }

    /**
     * Null objId or objIds are handed to their adapters rather than skipped, so all four names
     * always reach the writer.
     */
    override fun toJson(writer: JsonWriter, value: FavoriteParam?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("type")
        intAdapter.toJson(writer, value.type)
        writer.name("objId")
        stringAdapter.toJson(writer, value.objId)
        writer.name("objIds")
        listOfStringAdapter.toJson(writer, value.objIds)
        writer.name("action")
        intAdapter.toJson(writer, value.action)
        writer.endObject()
    }

    /**
     * 35 is the 21 prefix characters plus 14 for "FavoriteParam)".
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(")
        append("FavoriteParam)")
    }
}
