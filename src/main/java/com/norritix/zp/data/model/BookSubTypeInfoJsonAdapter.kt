/*
 * Converts BookSubTypeInfo to and from a JSON object with a string name and an array
 * secondClassList. fromJson decodes name with a String adapter and the array with a list adapter.
 * The list adapter decodes each element as SimpleBookSubTypeInfo through moshi. Unknown keys are
 * skipped, and the instance is built only after the object closes. toJson writes the Kotlin
 * property list back under the key secondClassList, so the output uses the same key names as the
 * input. Both fields reject an explicit null and an absent key. An empty array is accepted as an
 * empty list.
 */
package com.norritix.zp.data.model

import java.io.IOException
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class BookSubTypeInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BookSubTypeInfo>() {
    /**
     * The list is matched by its JSON name secondClassList and not by the property name, with name
     * at index 0 and the list at index 1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "secondClassList")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "name")

    /**
     * The parameterized type keeps the element type, so the array elements decode as
     * SimpleBookSubTypeInfo values. This adapter is resolved once, when the adapter is
     * constructed.
     */
    private val listAdapter: JsonAdapter<List<SimpleBookSubTypeInfo>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, SimpleBookSubTypeInfo::class.java),
            emptySet(), "list")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): BookSubTypeInfo {
        reader.beginObject()
        var name: String? = null
        // The value stays null until secondClassList is read, so null after the loop means the
        // array key was absent.
        var list: List<SimpleBookSubTypeInfo>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> name = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("name", "name", reader)
                // The error names both the property list and the JSON key secondClassList, which
                // helps trace a failure back to the payload.
                1 -> list = listAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("list", "secondClassList", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both the name and its value keeps the reader aligned on unknown
                    // keys, even when their values are nested.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return BookSubTypeInfo(
            name = name ?: throw Util.missingProperty("name", "name", reader),
            list = list ?: throw Util.missingProperty("list", "secondClassList", reader)
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: BookSubTypeInfo?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("secondClassList")
        // The list is written under secondClassList and not list, which mirrors what fromJson
        // expects.
        listAdapter.toJson(writer, value.list)
        writer.endObject()
    }

    /**
     * The capacity is 21 characters of prefix, plus 15 for BookSubTypeInfo, plus 1 for the
     * parenthesis, which is exactly 37.
     */
    override fun toString(): String = buildString(37) {
            append("GeneratedJsonAdapter(").append("BookSubTypeInfo").append(')') }
}
