/*
 * Reads a source field that arrives either as a plain string or as an object holding only a name
 * property, always yielding a string; writing emits the string as is.
 */
package com.norritix.zp.utils.moshi

import android.util.MalformedJsonException

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson

/**
 * 来源字段适配器：支持字符串，或仅含 name 属性的对象
 */
class SourceTypeAdapterFactory : JsonAdapter<String>() {

    @FromJson
    override fun fromJson(reader: JsonReader): String {
        return when (reader.peek()) {
            JsonReader.Token.STRING -> reader.nextString()

            JsonReader.Token.BEGIN_OBJECT -> {
                reader.beginObject()
                // The object's first property must be name. For {"name":"x"} the result is x, and
                // any further property makes endObject fail.
                val type = reader.nextName()
                if (type != "name") {
                    throw MalformedJsonException("Unexpected property: $type")
                }
                val result = reader.nextString()
                reader.endObject()
                result
            }
            else -> ""
        }
    }

    @ToJson
    override fun toJson(writer: JsonWriter, value: String?) {
        writer.value(value)
    }
}
