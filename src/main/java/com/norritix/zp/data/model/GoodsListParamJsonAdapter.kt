/*
 * Converts GoodsListParam to and from a JSON object. fromJson matches each key against options,
 * reads its value with one of three shared adapters, and builds the data class only after
 * endObject. toJson writes all seven keys in a fixed order. pageSize and sort are required; the
 * other fields may be null or absent.
 */
package com.norritix.zp.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GoodsListParamJsonAdapter(moshi: Moshi) : JsonAdapter<GoodsListParam>() {
    /**
     * selectName returns an index into this list, so its order must match the when branches in
     * fromJson; index 6, isPadding, fills needRecommend.
     */
    private val options = JsonReader.Options.of("pageSize", "lastId", "categoryId", "sort", "sortKey", "keyword", "isPadding")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "pageSize")
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "lastId")
    /**
     * The boxed Boolean class lets a JSON null come back as null.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "needRecommend")

    override fun fromJson(reader: JsonReader): GoodsListParam {
        reader.beginObject()
        var pageSize: Int? = null
        var lastId: String? = null
        var categoryId: String? = null
        var sort: Int? = null
        var sortKey: String? = null
        var keyword: String? = null
        var needRecommend: Boolean? = null
        // A repeated key overwrites the earlier value, since each key is handled as it appears.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Unknown property: skip it
                -1 -> {
                    // skipValue discards the unknown key's value, nested objects included, so the
                    // loop resumes at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> pageSize = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("pageSize", "pageSize", reader)

                1 -> lastId = stringAdapter.fromJson(reader)
                2 -> categoryId = stringAdapter.fromJson(reader)
                3 -> sort = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("sort", "sort", reader)

                4 -> sortKey = stringAdapter.fromJson(reader)
                5 -> keyword = stringAdapter.fromJson(reader)
                6 -> needRecommend = booleanAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Absence is checked only here: a missing pageSize or sort throws missingProperty, while
        // an explicit null already threw unexpectedNull inside the loop.
        return GoodsListParam(
            pageSize = pageSize ?: throw Util.missingProperty("pageSize", "pageSize", reader),
            lastId = lastId,
            categoryId = categoryId,
            sort = sort ?: throw Util.missingProperty("sort", "sort", reader),
            sortKey = sortKey,
            keyword = keyword,
            needRecommend = needRecommend
        )
    }

    override fun toJson(writer: JsonWriter, value: GoodsListParam?) {
        if (value == null) {
            // Callers needing null support wrap this adapter with nullSafe.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("pageSize")
        intAdapter.toJson(writer, value.pageSize)
        writer.name("lastId")
        stringAdapter.toJson(writer, value.lastId)
        writer.name("categoryId")
        stringAdapter.toJson(writer, value.categoryId)
        writer.name("sort")
        intAdapter.toJson(writer, value.sort)
        writer.name("sortKey")
        stringAdapter.toJson(writer, value.sortKey)
        writer.name("keyword")
        stringAdapter.toJson(writer, value.keyword)
        writer.name("isPadding")
        booleanAdapter.toJson(writer, value.needRecommend)
        writer.endObject()
    }

    override fun toString(): String {
        // 36 is the exact length of the result: 21 + 14 + 1 characters.
        return buildString(36) {
            append("GeneratedJsonAdapter(")
            append("GoodsListParam")
            append(')')
        }
    }
}
