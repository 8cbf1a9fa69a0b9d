/*
 * Converts BookInfo to and from a JSON object with the string keys name and value. fromJson reads
 * both keys through one shared String adapter and ignores any other key. It builds the instance
 * once the object closes. toJson writes name first and then value. Errors for the value field use
 * the label value__ alongside the JSON name value, so the exception text differs from the key that
 * appears in the payload.
 */
package com.norritix.zp.data.model

import java.io.IOException
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BookInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BookInfo>() {
    /**
     * The key order gives name index 0 and value index 1, and fromJson's branches match these
     * numbers.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "value")

    /**
     * A single String adapter serves both fields. The name argument is only a label.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "name")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): BookInfo {
        reader.beginObject()
        var name: String? = null
        // A local that is still null after the loop means its key never appeared, because explicit
        // nulls already throw inside the loop.
        var `value`: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> name = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("name", "name", reader)
                // The exception reports the field as value__ together with the JSON key value.
                1 -> `value` = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("value__", "value", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the name and the value together keeps the reader in step when a key
                    // is unknown.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return BookInfo(
            name = name ?: throw Util.missingProperty("name", "name", reader),
            value = value ?: throw Util.missingProperty("value__", "value", reader)
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: BookInfo?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("value")
        stringAdapter.toJson(writer, value.value)
        writer.endObject()
    }

    /**
     * The capacity is 21 characters of prefix, plus 8 for BookInfo, plus 1 for the parenthesis,
     * which comes to 30.
     */
    override fun toString(): String = buildString(30) {
            append("GeneratedJsonAdapter(").append("BookInfo").append(')') }
}
