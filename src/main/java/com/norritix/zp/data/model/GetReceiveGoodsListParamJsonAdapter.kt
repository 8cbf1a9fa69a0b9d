/*
 * Converts GetReceiveGoodsListParam to and from a JSON object with the keys type, lastId, pageSize
 * and postStatus. type and pageSize are required, and lastId and postStatus may be null or absent.
 * fromJson loops over the keys into locals, then checks the required ones after endObject. toJson
 * writes all four keys in declaration order.
 */
package com.norritix.zp.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GetReceiveGoodsListParamJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<GetReceiveGoodsListParam>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("type", "lastId", "pageSize", "postStatus")

    /**
     * Also reads and writes pageSize, because both required fields are primitive int.
     */
    private val typeAdapter = moshi.adapter<Int>(Int::class.java, emptySet(), "type")

    private val lastIdAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "lastId")

    /**
     * Uses the boxed Integer from javaObjectType, so postStatus can be null where type and
     * pageSize cannot.
     */
    private val postStatusAdapter = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(),
        "postStatus")

    /**
     * Capacity 46 is the exact result length: 21 for the prefix, 24 for the class name, 1 for the
     * parenthesis.
     */
    override fun toString(): String =
        buildString(46) {
            append("GeneratedJsonAdapter(")
            append("GetReceiveGoodsListParam")
            append(')')
        }

    override fun fromJson(reader: JsonReader): GetReceiveGoodsListParam {
        reader.beginObject()

        var type: Int? = null
        var lastId: String? = null
        var pageSize: Int? = null
        var postStatus: Int? = null

        while (reader.hasNext()) {
            // Each index follows the options list; a key seen twice keeps its last value.
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys outside options are skipped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null for type throws unexpectedNull at once, before the remaining keys
                // are read.
                0 -> type = typeAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("type", "type", reader)
                1 -> lastId = lastIdAdapter.fromJson(reader)
                // Reads through typeAdapter, so pageSize follows the same int rules and null check
                // as type.
                2 -> pageSize = typeAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("pageSize", "pageSize", reader)
                3 -> postStatus = postStatusAdapter.fromJson(reader)
            }
        }
        reader.endObject()

        // For example, {"type":1,"pageSize":10} builds an object with lastId and postStatus null,
        // while {"type":1} throws missingProperty for pageSize.
        return GetReceiveGoodsListParam(
            type = type ?: throw Util.missingProperty("type", "type", reader),
            lastId = lastId,
            pageSize = pageSize ?: throw Util.missingProperty("pageSize", "pageSize", reader),
            postStatus = postStatus
        )
    }

    override fun toJson(writer: JsonWriter, value: GetReceiveGoodsListParam?) {
        if (value == null) {
            // Null is refused here; the nullSafe() wrapper is needed to write a null value.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("type")
        typeAdapter.toJson(writer, value.type)
        writer.name("lastId")
        lastIdAdapter.toJson(writer, value.lastId)
        writer.name("pageSize")
        // Written through typeAdapter as well, matching how fromJson reads pageSize.
        typeAdapter.toJson(writer, value.pageSize)
        writer.name("postStatus")
        postStatusAdapter.toJson(writer, value.postStatus)
        writer.endObject()
    }
}
