/*
 * Converts MixData to and from JSON and hands the nested goods, post and talk objects to adapters
 * that Moshi supplies for their own classes. Only type is required, and a null or absent type
 * throws. Any of the three nested keys may be missing or null, and then it stays null in the
 * result.
 */
package com.norritix.zp.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MixDataJsonAdapter(moshi: Moshi) : JsonAdapter<MixData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("type", "goods", "post", "talk")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "type")

    /**
     * These adapters are looked up once, when this adapter is built, and are reused for every read
     * and write.
     */
    private val goodsAdapter: JsonAdapter<Goods?> = moshi.adapter(Goods::class.java, emptySet(), "goods")

    private val postAdapter: JsonAdapter<Post?> = moshi.adapter(Post::class.java, emptySet(), "post")

    private val talkAdapter: JsonAdapter<TalkList?> = moshi.adapter(TalkList::class.java, emptySet(), "talk")

    override fun fromJson(reader: JsonReader): MixData {
        var type: Int? = null
        var goods: Goods? = null
        var post: Post? = null
        var talk: TalkList? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys get index -1 and are skipped together with their value, including whole
            // nested objects.
            when (reader.selectName(options)) {
                -1 ->{
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> type = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                // The three nested fields have no null check, so a JSON null and a missing key
                // both yield null.
                1 -> goods = goodsAdapter.fromJson(reader)
                2 -> post = postAdapter.fromJson(reader)
                3 -> talk = talkAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        if (type == null) {
            throw Util.missingProperty(
                "type",
                "type",
                reader
            )
        }
        return MixData(type, goods, post, talk)
    }

    override fun toJson(writer: JsonWriter, value_: MixData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        intAdapter.toJson(writer, value_.type)
        writer.name("goods")
        goodsAdapter.toJson(writer, value_.goods)
        writer.name("post")
        postAdapter.toJson(writer, value_.post)
        writer.name("talk")
        talkAdapter.toJson(writer, value_.talk)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(29) {
            append("GeneratedJsonAdapter")
            append("(MixData)")
        }
}
