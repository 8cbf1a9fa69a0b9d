/*
 * Converts SearchUserParam to and from JSON with Moshi. fromJson reads keys by their index in a
 * three-name table, requires keyword and pageSize, and leaves lastId null when it is absent or
 * null. toJson always writes all three keys in the same order.
 */
package com.norritix.zp.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused")
class SearchUserParamJsonAdapter : JsonAdapter<SearchUserParam> {
    val options: JsonReader.Options
    val keywordAdapter: JsonAdapter<String>
    val pageSizeAdapter: JsonAdapter<Int>
    /**
     * The delegate is typed String? so lastId can carry null in both directions. It is resolved
     * from the same String class as keywordAdapter.
     */
    val lastIdAdapter: JsonAdapter<String?>

    constructor(moshi: Moshi) : super() {
        this.options = JsonReader.Options.of("keyword", "pageSize", "lastId")
        val commonAnnotations = emptySet<Annotation>()
        this.keywordAdapter = moshi.adapter(String::class.java, commonAnnotations, "keyword")
        this.pageSizeAdapter = moshi.adapter(Int::class.java, commonAnnotations, "pageSize")
        this.lastIdAdapter = moshi.adapter(String::class.java, commonAnnotations, "lastId")
    }

    override fun fromJson(reader: JsonReader): SearchUserParam? {
        var keyword: String? = null
        var pageSize: Int? = null
        var lastId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives 0, 1 or 2 for the three known names and -1 for anything else.
            // Unknown keys are skipped along with their values.
            when (reader.selectName(this.options)) {
                // Unknown property: skip it
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    keyword = this.keywordAdapter.fromJson(reader)
                    // An explicit null for keyword fails here, while the value is being read.
                    if (keyword == null) {
                        throw Util.unexpectedNull("keyword", "keyword", reader)
                    }
                }

                1 -> {
                    pageSize = this.pageSizeAdapter.fromJson(reader)
                    if (pageSize == null) {
                        throw Util.unexpectedNull("pageSize", "pageSize", reader)
                    }
                }

                2 -> {
                    // There is no null check, so both an explicit null and a missing key leave
                    // lastId null.
                    lastId = this.lastIdAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        // Required keys are checked only after the whole object is consumed, keyword first and
        // then pageSize.
        if (keyword == null) {
            throw Util.missingProperty("keyword", "keyword", reader)
        }
        val keywordValue = keyword

        if (pageSize == null) {
            throw Util.missingProperty("pageSize", "pageSize", reader)
        }
        val pageSizeValue = pageSize

        val lastIdValue = lastId
        return SearchUserParam(
            keyword = keywordValue,
            pageSize = pageSizeValue,
            lastId = lastIdValue
        )
    }

    override fun toJson(writer: JsonWriter, value: SearchUserParam?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("keyword")
        this.keywordAdapter.toJson(writer, value.keyword)
        writer.name("pageSize")
        this.pageSizeAdapter.toJson(writer, value.pageSize)
        writer.name("lastId")
        // lastId is passed through even when it is null, and the delegate decides how to write it.
        this.lastIdAdapter.toJson(writer, value.lastId)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity of 37 is the exact length: 21 characters for "GeneratedJsonAdapter(", 15
        // for "SearchUserParam" and 1 for the parenthesis.
        return buildString(37) {
            append("GeneratedJsonAdapter(").append("SearchUserParam").append(')')
        }
    }
}
