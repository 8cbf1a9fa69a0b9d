package com.norritix.zp.data.model

import va.JsonAdapter
import va.JsonReader
import va.JsonWriter
import va.Moshi
import wa.Util
import ye.x_2

class MixDataJsonAdapter(moshi: Moshi) : JsonAdapter<MixData>() {
    /**
     * The branch numbers in fromJson follow this name order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "goods", "post", "talk")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, x_2.a, "type")

    private val goodsAdapter: JsonAdapter<Goods?> = moshi.adapter(Goods::class.java, x_2.a, "goods")

    private val postAdapter: JsonAdapter<Post?> = moshi.adapter(Post::class.java, x_2.a, "post")

    private val talkAdapter: JsonAdapter<TalkList?> = moshi.adapter(TalkList::class.java, x_2.a, "talk")

    override fun fromJson(reader: JsonReader): MixData {
        var type: Int? = null
        var goods: Goods? = null
        var post: Post? = null
        var talk: TalkList? = null
        reader.t()
        while (reader.x()) {
            when (reader.J(options)) {
                -1 ->{
                    reader.a0()
                    reader.b0()
                }
                0 -> type = intAdapter.fromJson(reader) ?: throw Util.n("type", "type", reader)
                // A null or absent goods, post or talk stays null without error; only type can
                // make parsing fail.
                1 -> goods = goodsAdapter.fromJson(reader)
                2 -> post = postAdapter.fromJson(reader)
                3 -> talk = talkAdapter.fromJson(reader)
            }
        }
        reader.v()
        // A missing type key throws even if goods, post or talk were read.
        if (type == null) {
            throw Util.h(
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
        // All four keys are written every time, the nullable ones included, in this order.
        writer.t()
        writer.y("type")
        intAdapter.toJson(writer, value_.type)
        writer.y("goods")
        goodsAdapter.toJson(writer, value_.goods)
        writer.y("post")
        postAdapter.toJson(writer, value_.post)
        writer.y("talk")
        talkAdapter.toJson(writer, value_.talk)
        writer.w()
    }

    override fun toString(): String =
        buildString(29) {
            append("GeneratedJsonAdapter")
            append("(MixData)")
        }
}
