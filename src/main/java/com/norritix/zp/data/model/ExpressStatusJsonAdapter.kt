/*
 * Reads and writes ExpressStatus as a one-key JSON object through Moshi. fromJson scans every key
 * and keeps only "status", skipping the rest. It fails if status is null or missing. toJson writes
 * {"status": n} back.
 */
package com.norritix.zp.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ExpressStatusJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ExpressStatus>() {
    private val options: JsonReader.Options = JsonReader.Options.of("status")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, 
            emptySet(), "status")

    override fun toString(): String = "GeneratedJsonAdapter(ExpressStatus)"

    override fun fromJson(reader: JsonReader): ExpressStatus {
        var status: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null throws unexpectedNull; if "status" repeats, the last value wins.
                0 -> status = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("status", "status", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An object without "status", such as {}, reaches this point with a null local and throws
        // missingProperty.
        return ExpressStatus(
                status = status ?: throw Util.missingProperty("status", "status", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ExpressStatus?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("status")
        intAdapter.toJson(writer, value.status)
        writer.endObject()
    }
}
