/*
 * Converts GetHotPostListParam to and from a JSON object with keys pageNo, pageSize and tsKey.
 * Both integers are required and share one adapter, while tsKey is optional. Values are gathered
 * in any order into nullable locals and checked only after endObject.
 */
package com.norritix.zp.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GetHotPostListParamJsonAdapter(moshi: Moshi) : JsonAdapter<GetHotPostListParam>() {

    /**
     * The order sets the selectName indexes: pageNo 0, pageSize 1 and tsKey 2.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("pageNo", "pageSize",
            "tsKey")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "pageNo")

    /**
     * No null check follows its use in fromJson, so a tsKey that is absent or JSON null stays
     * null.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "tsKey")

    override fun fromJson(reader: JsonReader): GetHotPostListParam {
        var pageNo: Int? = null
        var pageSize: Int? = null
        var tsKey: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> pageNo = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pageNo",
                        "pageNo", reader)
                1 -> pageSize = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pageSize",
                        "pageSize", reader)
                // A repeated tsKey keeps its last value, including a later null that overwrites an
                // earlier string.
                2 -> tsKey = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"pageNo":1,"pageSize":20} builds the object with tsKey = null, while
        // {"pageSize":20} throws for pageNo.
        return GetHotPostListParam(
            pageNo = pageNo ?: throw Util.missingProperty("pageNo", "pageNo", reader),
            pageSize = pageSize ?: throw Util.missingProperty("pageSize", "pageSize", reader),
            tsKey = tsKey
        )
    }

    override fun toJson(writer: JsonWriter, value: GetHotPostListParam?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("pageNo")
        intAdapter.toJson(writer, value.pageNo)
        writer.name("pageSize")
        intAdapter.toJson(writer, value.pageSize)
        // The tsKey name is always emitted; a null value then goes to the writer, whose
        // serializeNulls setting decides if it appears.
        writer.name("tsKey")
        stringAdapter.toJson(writer, value.tsKey)
        writer.endObject()
    }

    /**
     * 41 = 21 prefix characters + 19 for the class name + 1 closing parenthesis.
     */
    override fun toString(): String = StringBuilder(41)
        .append("GeneratedJsonAdapter(").append("GetHotPostListParam").append(')')
        .toString()
}
