/*
 * Converts ReceiveInfo to and from a JSON object with the required keys user and goods, passing
 * each to the adapter Moshi supplies for its type. Keys may come in either order and unknown ones
 * are skipped. A null fails as soon as it is read, and an absent key fails after the object
 * closes.
 */
package com.norritix.zp.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ReceiveInfoJsonAdapter(moshi: Moshi) : JsonAdapter<ReceiveInfo>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("user", "goods")

    private val simpleUserAdapter: JsonAdapter<SimpleUser> =
        moshi.adapter(SimpleUser::class.java, emptySet(), "user")
    private val goodsAdapter: JsonAdapter<Goods> =
        moshi.adapter(Goods::class.java, emptySet(), "goods")

    /**
     * With a duplicate key the last value wins; for example, two "user" entries keep the second.
     */
    override fun fromJson(reader: JsonReader): ReceiveInfo {
        var user: SimpleUser? = null
        var goods: Goods? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> user = simpleUserAdapter.fromJson(reader) ?: throw Util.unexpectedNull("user", "user", reader)
                1 -> goods = goodsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("goods", "goods", reader)
            }
        }
        reader.endObject()

        return ReceiveInfo(
            user = user ?: throw Util.missingProperty("user", "user", reader),
            goods = goods ?: throw Util.missingProperty("goods", "goods", reader)
        )
    }

    /**
     * Writes user then goods; a null ReceiveInfo is refused rather than written as null.
     */
    override fun toJson(writer: JsonWriter, value_: ReceiveInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("user")
        simpleUserAdapter.toJson(writer, value_.user)
        writer.name("goods")
        goodsAdapter.toJson(writer, value_.goods)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ReceiveInfo)"
}
