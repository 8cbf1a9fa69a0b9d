/*
 * Reads and writes DailySignData as a JSON object whose only property, daySign, is required and
 * handled by the adapter Moshi supplies for DailySign. Other names are skipped, so extra fields in
 * the payload do not stop parsing.
 */
package com.norritix.zp.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("DEPRECATION")
class DailySignDataJsonAdapter(moshi: Moshi) : JsonAdapter<DailySignData>() {

    private val options: JsonReader.Options = JsonReader.Options.of("daySign")

    private val daySignAdapter: JsonAdapter<DailySign> = moshi.adapter(DailySign::class.java,
        emptySet(), "daySign")

    override fun fromJson(reader: JsonReader): DailySignData {
        var daySign: DailySign? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit "daySign":null throws at once, while a missing key throws only after
                // endObject.
                0 -> daySign = daySignAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("daySign", "daySign", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return DailySignData(
            daySign = daySign ?: throw Util.missingProperty("daySign", "daySign", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: DailySignData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("daySign")
        // The nested object is written by daySignAdapter, so its field rules come from that
        // adapter.
        daySignAdapter.toJson(writer, value_.daySign)
        writer.endObject()
    }

    override fun toString(): String {
        // 35 = 21 prefix characters + 13 for the class name + 1 for the parenthesis.
        return StringBuilder(35).apply {
            append("GeneratedJsonAdapter(").append("DailySignData").append(')')
        }.toString()
    }
}
