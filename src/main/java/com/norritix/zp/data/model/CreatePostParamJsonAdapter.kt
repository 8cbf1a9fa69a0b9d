/*
 * Converts CreatePostParam to and from a JSON object with Moshi. fromJson matches each incoming
 * name against the options table, reads the value with the adapter for that property's type, and
 * builds the object only after the closing brace, once it can tell which required values never
 * appeared. toJson writes all nine names in a fixed order through the same adapters, which are
 * obtained once in the constructor and shared by both directions.
 */
package com.norritix.zp.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress("DEPRECATION")
class CreatePostParamJsonAdapter(moshi: Moshi) : JsonAdapter<CreatePostParam>() {

    /**
     * Name order matters: selectName returns a name's index in this table and the when branches in
     * fromJson are keyed on those indexes, so "goodsId" yields 5.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("postType",
        "content", "mentionList", "talkList", "imageList", "goodsId", "forwardId", "orderId",
        "postLabels")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "postType")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "content")

    private val mentionListAdapter: JsonAdapter<List<Mention>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Mention::class.java),
            emptySet(), "mentionList")

    private val talkListAdapter: JsonAdapter<List<TalkMention>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, TalkMention::class.java),
            emptySet(), "talkList")

    private val imageListAdapter: JsonAdapter<List<Image>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Image::class.java),
            emptySet(), "imageList")

    /**
     * Shared by goodsId, forwardId and orderId, whose reads store a JSON null as is instead of
     * throwing.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "goodsId")

    private val postLabelsAdapter: JsonAdapter<List<Label>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Label::class.java),
            emptySet(), "postLabels")

    override fun fromJson(reader: JsonReader): CreatePostParam {
        // Every slot starts null, so after the loop null means the name never appeared or, for the
        // optional fields, it held JSON null; for a repeated name the last value wins.
        var postType: Int? = null
        var content: String? = null
        var mentionList: List<Mention>? = null
        var talkList: List<TalkMention>? = null
        var imageList: List<Image>? = null
        var goodsId: String? = null
        var forwardId: String? = null
        var orderId: String? = null
        var postLabels: List<Label>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Only postType and content reject an explicit JSON null at once; the other
                // branches store null.
                0 -> postType = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("postType", "postType", reader)
                1 -> content = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("content", "content", reader)
                2 -> mentionList = mentionListAdapter.fromJson(reader)
                3 -> talkList = talkListAdapter.fromJson(reader)
                4 -> imageList = imageListAdapter.fromJson(reader)
                5 -> goodsId = nullableStringAdapter.fromJson(reader)
                6 -> forwardId = nullableStringAdapter.fromJson(reader)
                7 -> orderId = nullableStringAdapter.fromJson(reader)
                8 -> postLabels = postLabelsAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // An unrecognised name, e.g. "extra":5, gets -1, and both name and value are
                    // skipped so the loop resumes on the next property.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Absent required values are caught only here: {"content":"hi"} reads fine but then fails
        // with postType missing, while the seven other fields may stay null.
        return CreatePostParam(
            postType = postType ?: throw Util.missingProperty("postType", "postType", reader),
            content = content ?: throw Util.missingProperty("content", "content", reader),
            mentionList = mentionList,
            talkList = talkList,
            imageList = imageList,
            goodsId = goodsId,
            forwardId = forwardId,
            orderId = orderId,
            postLabels = postLabels,
        )
    }

    override fun toJson(writer: JsonWriter, value_: CreatePostParam?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Names are written even for null optional values; whether such a pair reaches the output
        // depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("postType")
        intAdapter.toJson(writer, value_.postType)
        writer.name("content")
        stringAdapter.toJson(writer, value_.content)
        writer.name("mentionList")
        mentionListAdapter.toJson(writer, value_.mentionList)
        writer.name("talkList")
        talkListAdapter.toJson(writer, value_.talkList)
        writer.name("imageList")
        imageListAdapter.toJson(writer, value_.imageList)
        writer.name("goodsId")
        nullableStringAdapter.toJson(writer, value_.goodsId)
        writer.name("forwardId")
        nullableStringAdapter.toJson(writer, value_.forwardId)
        writer.name("orderId")
        nullableStringAdapter.toJson(writer, value_.orderId)
        writer.name("postLabels")
        postLabelsAdapter.toJson(writer, value_.postLabels)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 37 fits the label exactly: 21 characters of prefix, 15 of class name and 1 for
        // the parenthesis.
        return StringBuilder(37).apply {
            append("GeneratedJsonAdapter(").append("CreatePostParam").append(')')
        }.toString()
    }
}
