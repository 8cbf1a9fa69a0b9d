/*
 * Reads and writes DoAppealData as a JSON object with a single required appealId string. fromJson
 * skips unknown keys and throws when appealId is null or absent, so no instance is built without
 * it. toJson writes only that key and rejects a null value, pointing callers to the nullSafe
 * wrapper.
 */
package com.norritix.zp.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DoAppealDataJsonAdapter(moshi: Moshi) : JsonAdapter<DoAppealData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("appealId")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "appealId")

    /**
     * Capacity 34 is exactly the length of GeneratedJsonAdapter(DoAppealData).
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("DoAppealData").append(')')
    }

    override fun fromJson(reader: JsonReader): DoAppealData {
        var appealId: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null fails here immediately; if appealId appears more than once, the last
                // value wins.
                0 -> appealId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("appealId", "appealId", reader)
            }
        }
        reader.endObject()
        return DoAppealData(
            appealId = appealId ?: throw Util.missingProperty("appealId", "appealId", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: DoAppealData?) {
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("appealId")
        stringAdapter.toJson(writer, value_.appealId)
        writer.endObject()
    }
}
