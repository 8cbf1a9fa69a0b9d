/*
 * Maps GoodsType to and from JSON, renaming name to className and subGoodsType to sonClassList,
 * while id and isShow keep their names. fromJson reads keys in any order into nullable locals and
 * builds the object only after the JSON object ends, so required fields are checked once the whole
 * object has been consumed. Nested categories go through a List<GoodsType> adapter from Moshi,
 * which resolves GoodsType's own adapter for each element, so the whole tree is handled
 * recursively. toJson writes all four keys in a fixed order.
 */
package com.norritix.zp.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class GoodsTypeJsonAdapter(moshi: Moshi) : JsonAdapter<GoodsType>() {
    /**
     * Positions 0 to 3 here match the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "className", "isShow", "sonClassList")
    /**
     * id is the only optional property, so its adapter is typed String? and no null check follows
     * its read.
     */
    private val idAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "id")
    private val nameAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")
    private val isShowAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "isShow")
    /**
     * Types.newParameterizedType builds the List<GoodsType> type, so Moshi hands back a list
     * adapter whose elements use GoodsType's adapter.
     */
    private val subGoodsTypeAdapter: JsonAdapter<List<GoodsType>> = moshi.adapter(Types.newParameterizedType(List::class.java, GoodsType::class.java), emptySet(), "subGoodsType")

    override fun toString(): String {
        return StringBuilder(31).append("GeneratedJsonAdapter(").append("GoodsType").append(')').toString()
    }

    override fun fromJson(reader: JsonReader): GoodsType {
        var id: String? = null
        var name: String? = null
        var isShow: Int? = null
        var subGoodsType: List<GoodsType>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            val i = reader.selectName(options)
            when (i) {
                // A null or missing id simply stays null and is accepted.
                0 -> id = idAdapter.fromJson(reader)
                1 -> name = nameAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "className", reader)
                2 -> isShow = isShowAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isShow", "isShow", reader)
                // An empty array is allowed and yields an empty list; only null or an absent key
                // fails.
                3 -> subGoodsType = subGoodsTypeAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("subGoodsType", "sonClassList", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing required keys throw missingProperty, naming both the property and the JSON key;
        // for example, {"id":"1","isShow":1,"sonClassList":[]} fails on name/className because
        // that argument is evaluated first.
        return GoodsType(
            id = id,
            name = name ?: throw Util.missingProperty("name", "className", reader),
            isShow = isShow ?: throw Util.missingProperty("isShow", "isShow", reader),
            subGoodsType = subGoodsType ?: throw Util.missingProperty("subGoodsType", "sonClassList", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: GoodsType?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        // id is written even when it is null; whether it shows up as null in the output depends on
        // the writer's serializeNulls setting.
        idAdapter.toJson(writer, value_.id)
        writer.name("className")
        nameAdapter.toJson(writer, value_.name)
        writer.name("isShow")
        isShowAdapter.toJson(writer, value_.isShow)
        writer.name("sonClassList")
        subGoodsTypeAdapter.toJson(writer, value_.subGoodsType)
        writer.endObject()
    }
}
