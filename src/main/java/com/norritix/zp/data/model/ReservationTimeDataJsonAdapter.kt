/*
 * Reads and writes ReservationTimeData as an object whose single key, list, holds an array decoded
 * element by element through the DayInfo adapter. The list is required and must not be null.
 */
package com.norritix.zp.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

/**
 * [ReservationTimeData]的JsonAdapter
 */
class ReservationTimeDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ReservationTimeData>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "list"
    )

    /**
     * Parsing each element, and any error it raises, is left to the DayInfo adapter this one
     * delegates to.
     */
    private val dayInfoListAdapter: JsonAdapter<List<DayInfo>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, DayInfo::class.java), emptySet(), "list"
    )

    override fun toJson(writer: JsonWriter, value: ReservationTimeData?) {
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("list")
        dayInfoListAdapter.toJson(writer, value.list)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): ReservationTimeData? {
        var list: List<DayInfo>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An empty array [] is accepted and gives an empty list; only null or absence
                // fails.
                0 -> list = dayInfoListAdapter.fromJson(reader) ?: throw unexpectedNull("list", "list", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // run makes the reader this, so missingProperty can report the reader's path when list
        // never appeared.
        return reader.run {
            ReservationTimeData(
                list = list ?: throw missingProperty("list", "list", this)
            )
        }

    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(ReservationTimeData)"
    }

}
