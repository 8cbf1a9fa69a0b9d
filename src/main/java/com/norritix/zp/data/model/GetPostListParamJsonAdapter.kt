/*
 * Reads and writes GetPostListParam as a JSON object with seven keys. Only pageSize is required,
 * and every other field is nullable and stays null when its key is absent. fromJson gathers values
 * in locals while it loops over the keys, then builds the object after endObject. toJson emits all
 * seven keys in the order of the options list, reusing three adapters across the fields.
 */
package com.norritix.zp.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GetPostListParamJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<GetPostListParam>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("type", "keyword", "talkId", "userId", "pageType", "pageSize",
            "lastId")

    /**
     * Shared by type and pageType. javaObjectType gives the boxed Integer, so both fields can hold
     * null, while pageSizeAdapter uses the primitive int.
     */
    private val typeAdapter = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "type")

    /**
     * One adapter serves keyword, talkId, userId and lastId, and none of those reads is checked
     * for null.
     */
    private val stringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "keyword")

    private val pageSizeAdapter = moshi.adapter<Int>(Int::class.java, emptySet(), "pageSize")

    /**
     * Capacity 38 matches the result exactly: 21 characters of prefix, 16 of class name and one
     * parenthesis.
     */
    override fun toString(): String =
        buildString(38) {
            append("GeneratedJsonAdapter(")
            append("GetPostListParam")
            append(')')
        }

    override fun fromJson(reader: JsonReader): GetPostListParam {
        reader.beginObject()

        var type: Int? = null
        var keyword: String? = null
        var talkId: String? = null
        var userId: String? = null
        var pageType: Int? = null
        var pageSize: Int? = null
        var lastId: String? = null

        while (reader.hasNext()) {
            // Indexes 0 to 6 follow the options list, and a repeated key overwrites the earlier
            // value.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped as a name and value pair, so extra fields in the
                    // input cause no error.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> type = typeAdapter.fromJson(reader)
                1 -> keyword = stringAdapter.fromJson(reader)
                2 -> talkId = stringAdapter.fromJson(reader)
                3 -> userId = stringAdapter.fromJson(reader)
                4 -> pageType = typeAdapter.fromJson(reader)
                // pageSize is the only checked field: a JSON null throws unexpectedNull here, and
                // a missing key throws missingProperty when the object is built.
                5 -> pageSize = pageSizeAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("pageSize", "pageSize", reader)
                6 -> lastId = stringAdapter.fromJson(reader)
            }
        }
        reader.endObject()

        // For example, {"pageSize":20} alone gives pageSize 20 and all six other fields null.
        return GetPostListParam(
            type = type,
            keyword = keyword,
            talkId = talkId,
            userId = userId,
            pageType = pageType,
            pageSize = pageSize ?: throw Util.missingProperty("pageSize", "pageSize", reader),
            lastId = lastId
        )
    }

    override fun toJson(writer: JsonWriter, value: GetPostListParam?) {
        // Writing null needs the nullSafe() wrapper, because this method throws on it.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        // Every key is written whether its value is null or not, and nulls appear in the output
        // only if the writer serializes nulls.
        writer.name("type")
        typeAdapter.toJson(writer, value.type)
        writer.name("keyword")
        stringAdapter.toJson(writer, value.keyword)
        writer.name("talkId")
        stringAdapter.toJson(writer, value.talkId)
        writer.name("userId")
        stringAdapter.toJson(writer, value.userId)
        writer.name("pageType")
        typeAdapter.toJson(writer, value.pageType)
        writer.name("pageSize")
        pageSizeAdapter.toJson(writer, value.pageSize)
        writer.name("lastId")
        stringAdapter.toJson(writer, value.lastId)
        writer.endObject()
    }
}
