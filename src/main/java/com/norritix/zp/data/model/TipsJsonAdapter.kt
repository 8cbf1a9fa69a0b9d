/*
 * Maps Tips to and from a JSON object whose single key, goodsToSend, holds the nested
 * RemindReservationExpress, and hands that nested object to the adapter Moshi supplies for its
 * type. Reading skips unknown keys and fails when goodsToSend is absent or null, while writing
 * rejects a null Tips.
 */
package com.norritix.zp.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * ```
 * GeneratedJsonAdapter(Tips)
 * ```
 */
class TipsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Tips>() {
    private val options: JsonReader.Options = JsonReader.Options.of("goodsToSend")

    private val remindReservationExpressAdapter: JsonAdapter<RemindReservationExpress> = moshi.adapter(RemindReservationExpress::class.java, emptySet(), "remindReservationExpress")

    override fun fromJson(reader: JsonReader): Tips {
        var remindReservationExpress: RemindReservationExpress? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit null fails here, and the error names both the property and the
                    // JSON key goodsToSend.
                    remindReservationExpress = remindReservationExpressAdapter.fromJson(reader) ?: throw Util.unexpectedNull("remindReservationExpress", "goodsToSend", reader)
                }
            }
        }
        reader.endObject()
        // A value still null after the loop means the key never appeared, which is reported as a
        // missing property.
        return remindReservationExpress?.let {
            Tips(it)
        } ?: throw Util.missingProperty("remindReservationExpress", "goodsToSend", reader)
    }

    override fun toJson(writer: JsonWriter, value: Tips?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("goodsToSend")
        remindReservationExpressAdapter.toJson(writer, value.remindReservationExpress)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 26 is the exact length of GeneratedJsonAdapter(Tips): 20 + 1 + 4 + 1.
        return buildString(26) {
            append("GeneratedJsonAdapter").append('(').append("Tips").append(')')
        }
    }
}
