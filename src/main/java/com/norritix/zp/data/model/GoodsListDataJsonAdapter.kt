/*
 * Converts GoodsListData to and from a JSON object with the keys list, hasMore and isPadding.
 * Reading fills locals by the selectName index and requires list and hasMore after endObject,
 * while isPadding may be absent or null. Writing emits the three keys in that order and puts the
 * isRecommend property under isPadding.
 */
package com.norritix.zp.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class GoodsListDataJsonAdapter(moshi: Moshi) : JsonAdapter<GoodsListData>() {

    private val options: JsonReader.Options = JsonReader.Options.of("list", "hasMore", "isPadding")

    /**
     * The parameterized List<GoodsData> type makes Moshi supply a list adapter that hands each
     * element to the GoodsData adapter; a null list is rejected in fromJson.
     */
    private val listAdapter: JsonAdapter<List<GoodsData>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, GoodsData::class.java), emptySet(), "list")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "hasMore")

    /**
     * javaObjectType selects the boxed Boolean, which Moshi reads null-tolerantly, so a JSON null
     * for isPadding leaves isRecommend null.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isRecommend")

    override fun fromJson(reader: JsonReader): GoodsListData {
        reader.beginObject()
        var list: List<GoodsData>? = null
        var hasMore: Int? = null
        var isRecommend: Boolean? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> list = listAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("list", "list", reader)
                1 -> hasMore = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("hasMore", "hasMore", reader)
                // Example: {"list":[],"hasMore":0} gives an empty list, a hasMore of 0, and an
                // isRecommend of null.
                2 -> isRecommend = booleanAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return GoodsListData(
            list = list ?: throw Util.missingProperty("list", "list", reader),
            hasMore = hasMore ?: throw Util.missingProperty("hasMore", "hasMore", reader),
            isRecommend = isRecommend
        )
    }

    override fun toJson(writer: JsonWriter, value: GoodsListData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("list")
        listAdapter.toJson(writer, value.list)
        writer.name("hasMore")
        intAdapter.toJson(writer, value.hasMore)
        writer.name("isPadding")
        booleanAdapter.toJson(writer, value.isRecommend)
        writer.endObject()
    }
    override fun toString(): String = "GeneratedJsonAdapter(GoodsListData)"
}
