/*
 * Reads and writes CurrentProcess as a JSON object with the fields list and current, both
 * required. fromJson collects values by name in any order and builds the object only after the
 * object closes, and toJson writes the two names in fixed order with the same adapters.
 */
package com.norritix.zp.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress("DEPRECATION")
class CurrentProcessJsonAdapter(moshi: Moshi) : JsonAdapter<CurrentProcess>() {
    private val options: JsonReader.Options = JsonReader.Options.of("list","current")
    private val listAdapter: JsonAdapter<List<ProcessInfo>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ProcessInfo::class.java),
            emptySet(), "list")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "current")
    override fun fromJson(reader: JsonReader): CurrentProcess {
        var list:List<ProcessInfo>? = null
        var current: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Both fields throw on an explicit JSON null, e.g. "current":null, rather than
                // storing it.
                0 -> list = listAdapter.fromJson(reader) ?: throw Util.unexpectedNull("list","list",reader)

                1 -> {
                    current = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("current", "current", reader)
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes the whole value, including any nested array or object.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An absent name is detected only here: {"list":[]} fails with current reported missing.
        return CurrentProcess(list = list ?: throw Util.missingProperty("list","list",reader),
            current = current ?: throw Util.missingProperty("current","current",reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: CurrentProcess?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("list")
        listAdapter.toJson(writer,value_.list)
        writer.name("current")
        stringAdapter.toJson(writer, value_.current)
        writer.endObject()
    }

    override fun toString(): String {
        // 36 = 21 for the prefix + 14 for the class name + 1 for the closing parenthesis.
        return StringBuilder(36).apply {
            append("GeneratedJsonAdapter(").append("CurrentProcess").append(')')
        }.toString()
    }
}
