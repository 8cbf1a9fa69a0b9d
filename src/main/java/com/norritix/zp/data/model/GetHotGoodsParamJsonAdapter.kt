/*
 * Converts GetHotGoodsParam to and from a JSON object with two required integer keys, pageNo and
 * pageSize. Keys may come in any order, and unknown keys are skipped. The instance is built only
 * after the whole object has been read.
 */
package com.norritix.zp.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GetHotGoodsParamJsonAdapter(moshi: Moshi) : JsonAdapter<GetHotGoodsParam>() {

    /**
     * selectName returns the index in this list, so pageNo is 0 and pageSize is 1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("pageNo", "pageSize")

    /**
     * One int adapter serves both fields.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "pageNo")

    override fun fromJson(reader: JsonReader): GetHotGoodsParam {
        var pageNo: Int? = null
        var pageSize: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If a key repeats, the later value replaces the earlier one:
                // {"pageNo":1,"pageNo":2} gives pageNo 2.
                0 -> pageNo = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pageNo", "pageNo", reader)
                1 -> pageSize = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pageSize", "pageSize", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The fields are checked in order, so an object missing both keys reports pageNo.
        return GetHotGoodsParam(
            pageNo = pageNo ?: throw Util.missingProperty("pageNo", "pageNo", reader),
            pageSize = pageSize ?: throw Util.missingProperty("pageSize", "pageSize", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: GetHotGoodsParam?) {
        // Throws instead of writing null. Both keys are always written because neither property
        // can be null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("pageNo")
        intAdapter.toJson(writer, value.pageNo)
        writer.name("pageSize")
        intAdapter.toJson(writer, value.pageSize)
        writer.endObject()
    }

    /**
     * 38 = 21 prefix characters + 16 for the class name + 1 closing parenthesis.
     */
    override fun toString(): String = StringBuilder(38)
        .append("GeneratedJsonAdapter(").append("GetHotGoodsParam").append(')')
        .toString()
}
