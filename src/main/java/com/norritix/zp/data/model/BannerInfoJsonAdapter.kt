/*
 * Converts BannerInfo to and from JSON with two shared adapters: one String adapter for imageUrl
 * and url, and one Int adapter for type and period. fromJson fills four nullable locals as keys
 * arrive in any order, ignores unknown keys, and requires all four fields once the object ends.
 * toJson writes them back in declaration order.
 */
package com.norritix.zp.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BannerInfoJsonAdapter(moshi: Moshi) : JsonAdapter<BannerInfo>() {
    /**
     * The when in fromJson depends on this order: imageUrl is 0, type is 1, url is 2 and period is
     * 3.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("imageUrl", "type", "url",
            "period")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "imageUrl")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "type")

    override fun toString(): String = buildString(32) {
            append("GeneratedJsonAdapter(").append("BannerInfo").append(')') }

    override fun fromJson(reader: JsonReader): BannerInfo {
        var imageUrl: String? = null
        var type: Int? = null
        var url: String? = null
        var period: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // For input such as {"type":1,"extra":{},"imageUrl":"a"}, selectName returns 1, then
            // -1, then 0, so extra is skipped whole.
            when (reader.selectName(options)) {
                0 -> imageUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("imageUrl",
                        "imageUrl", reader)
                1 -> type = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
                        reader)
                2 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url",
                        reader)
                3 -> period = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("period",
                        "period", reader)
                -1 -> {
                    // skipName and then skipValue discard both the unmatched key and its value,
                    // including nested objects or arrays.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Every field is required here, and a missing one makes missingProperty throw with its
        // name.
        return BannerInfo(
            imageUrl = imageUrl ?: throw Util.missingProperty("imageUrl", "imageUrl", reader),
            type = type ?: throw Util.missingProperty("type", "type", reader),
            url = url ?: throw Util.missingProperty("url", "url", reader),
            period = period ?: throw Util.missingProperty("period", "period", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: BannerInfo?) {
        // Null input throws, so wrap the adapter with nullSafe() to allow it.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("imageUrl")
        stringAdapter.toJson(writer, value.imageUrl)
        writer.name("type")
        intAdapter.toJson(writer, value.type)
        writer.name("url")
        stringAdapter.toJson(writer, value.url)
        writer.name("period")
        intAdapter.toJson(writer, value.period)
        writer.endObject()
    }
}
