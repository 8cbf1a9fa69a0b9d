/*
 * Converts BookHotSubTypeInfo to and from a JSON object with the keys id and name. fromJson
 * decodes both keys through one shared String adapter into locals. It skips unrecognized keys and
 * builds the instance only after the object ends. toJson writes id first and then name. Each field
 * rejects an explicit null when it is read and an absent key at construction, so the error names
 * the specific field that failed.
 */
package com.norritix.zp.data.model

import java.io.IOException
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BookHotSubTypeInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BookHotSubTypeInfo>() {
    /**
     * The key order sets the indexes: id is 0 and name is 1, and the when branches below rely on
     * this.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name")

    /**
     * One String adapter is shared by both fields. The id argument only labels the lookup.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "id")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): BookHotSubTypeInfo {
        reader.beginObject()
        // Either local left null after the loop marks its key as absent. If both are absent, id is
        // reported first.
        var id: String? = null
        var name: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)
                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                        "name", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the name and then its value keeps the reader on the next key, even
                    // when the value is nested.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The checks run in argument order, so an object with neither key fails on id.
        return BookHotSubTypeInfo(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader)
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: BookHotSubTypeInfo?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.endObject()
    }

    /**
     * The capacity is 21 characters of prefix, plus 18 for BookHotSubTypeInfo, plus 1 for the
     * parenthesis, giving 40.
     */
    override fun toString(): String = buildString(40) {
            append("GeneratedJsonAdapter(").append("BookHotSubTypeInfo").append(')') }
}
