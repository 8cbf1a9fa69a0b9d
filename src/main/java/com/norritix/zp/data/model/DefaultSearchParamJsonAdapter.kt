/*
 * Converts DefaultSearchParam to and from a JSON object with the keys keyword and pageSize, using
 * String and int adapters from Moshi. fromJson accepts the keys in any order and skips unknown
 * ones, then requires both before building the object. toJson always writes both keys.
 */
package com.norritix.zp.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DefaultSearchParamJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DefaultSearchParam>() {

    private val options: JsonReader.Options = JsonReader.Options.of("keyword", "pageSize")

    private val keywordAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "keyword")
    private val pageSizeAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "pageSize")

    override fun fromJson(reader: JsonReader): DefaultSearchParam? {
        var keyword: String? = null
        // Nullable so that a missing key can be told apart from any real number, including 0.
        var pageSize: Int? = null

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> keyword = keywordAdapter.fromJson(reader) ?: throw Util.unexpectedNull("keyword", "keyword", reader)
                // An explicit null throws here, while an absent key throws only after the whole
                // object has been read; a repeated key keeps its last value.
                1 -> pageSize = pageSizeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pageSize", "pageSize", reader)
                -1 -> {
                    // Unknown names are consumed together with their value, nested or not, so
                    // extra fields do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        return DefaultSearchParam(
            keyword = keyword ?: throw Util.missingProperty("keyword", "keyword", reader),
            pageSize = pageSize ?: throw Util.missingProperty("pageSize", "pageSize", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: DefaultSearchParam?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("keyword")
        keywordAdapter.toJson(writer, value.keyword)
        writer.name("pageSize")
        pageSizeAdapter.toJson(writer, value.pageSize)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(DefaultSearchParam)"
    }
}
