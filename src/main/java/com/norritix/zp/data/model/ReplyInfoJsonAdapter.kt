/*
 * Converts ReplyInfo to and from a JSON object with Moshi, keyed by the same five names as its
 * properties. Reading matches each key against the options table and decodes it with either the
 * shared String adapter or the List<String> adapter. Each result is kept in a nullable local, and
 * unknown keys are skipped. Once the object closes, every property must have been seen, so a
 * partial object fails instead of producing a ReplyInfo with gaps. Writing emits all five keys in
 * a fixed order.
 */
package com.norritix.zp.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

/**
 * ReplyInfo的JsonAdapter
 */
class ReplyInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ReplyInfo>() {

    /**
     * Key order here fixes the indexes that selectName returns: contentType is 0 and rmb is 4,
     * matching the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "contentType",
        "content",
        "imageList",
        "reason",
        "rmb"
    )

    /**
     * One String adapter serves contentType, content, reason and rmb; the property name passed in
     * only labels errors from the lookup.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "contentType"
    )

    private val imageListAdapter: JsonAdapter<List<String>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "imageList"
    )

    /**
     * Output is always an object with all five keys in this order, e.g.
     * {"contentType":…,"content":…,"imageList":[…],"reason":…,"rmb":…}.
     */
    override fun toJson(writer: JsonWriter, value: ReplyInfo?) {
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("contentType")
        stringAdapter.toJson(writer, value.contentType)
        writer.name("content")
        stringAdapter.toJson(writer, value.content)
        writer.name("imageList")
        imageListAdapter.toJson(writer, value.imageList)
        writer.name("reason")
        stringAdapter.toJson(writer, value.reason)
        writer.name("rmb")
        stringAdapter.toJson(writer, value.rmb)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): ReplyInfo? {
        var contentType: String? = null
        var content: String? = null
        var imageList: List<String>? = null
        var reason: String? = null
        var rmb: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A key that appears twice overwrites the earlier value, while an explicit JSON null
            // for any key throws at once via unexpectedNull.
            when (reader.selectName(options)) {
                0 -> {
                    contentType = stringAdapter.fromJson(reader)
                    if (contentType == null) {
                        throw unexpectedNull("contentType", "contentType", reader)
                    }
                }
                1 -> {
                    content = stringAdapter.fromJson(reader)
                    if (content == null) {
                        throw unexpectedNull("content", "content", reader)
                    }
                }
                2 -> {
                    imageList = imageListAdapter.fromJson(reader)
                    if (imageList == null) {
                        throw unexpectedNull("imageList", "imageList", reader)
                    }
                }
                3 -> {
                    reason = stringAdapter.fromJson(reader)
                    if (reason == null) {
                        throw unexpectedNull("reason", "reason", reader)
                    }
                }
                4 -> {
                    rmb = stringAdapter.fromJson(reader)
                    if (rmb == null) {
                        throw unexpectedNull("rmb", "rmb", reader)
                    }
                }
                -1 -> {
                    // Unrecognised keys give -1, and both name and value must be consumed so the
                    // next hasNext sees the following key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Checks run in declaration order, so an object lacking both content and rmb reports
        // content as the missing property.
        if (contentType == null) {
            throw missingProperty("contentType", "contentType", reader)
        }
        if (content == null) {
            throw missingProperty("content", "content", reader)
        }
        if (imageList == null) {
            throw missingProperty("imageList", "imageList", reader)
        }
        if (reason == null) {
            throw missingProperty("reason", "reason", reader)
        }
        if (rmb == null) {
            throw missingProperty("rmb", "rmb", reader)
        }
        return ReplyInfo(contentType, content, imageList, reason, rmb)
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(ReplyInfo)"
    }
}
