/*
 * Reads and writes the Favorite JSON object, which nests one FavoriteGoods object under goods. All
 * four fields are required and non-null. fromJson gathers them in any key order, skips unknown
 * keys, and throws a missing-property error after the object closes if any is absent. toJson emits
 * id, goods, userStatus and nowTime in that order.
 */
package com.norritix.zp.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FavoriteJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Favorite>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "goods", "userStatus", "nowTime")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")
    /**
     * Delegates the nested goods object to Moshi's adapter for FavoriteGoods, so that adapter's
     * own rules for required keys apply inside it.
     */
    private val goodsAdapter: JsonAdapter<FavoriteGoods> =
        moshi.adapter(FavoriteGoods::class.java, emptySet(), "goods")
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "userStatus")
    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.java, emptySet(), "nowTime")

    override fun fromJson(reader: JsonReader): Favorite {
        var id: String? = null
        var goods: FavoriteGoods? = null
        var userStatus: Int? = null
        var nowTime: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Unlike video and imageList in FavoriteGoods, every field here rejects an
                // explicit JSON null at the point it is read.
                0 -> id =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> goods =
                    goodsAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "goods",
                        "goods",
                        reader
                    )
                2 -> userStatus = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "userStatus",
                        "userStatus",
                        reader
                    )
                3 -> nowTime = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "nowTime",
                        "nowTime",
                        reader
                    )
                -1 -> {
                    // Names not in options are consumed together with their values and ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // goods is checked like the scalars, so an entry without a goods object fails the whole
        // read.
        return Favorite(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            goods = goods ?: throw Util.missingProperty("goods", "goods", reader),
            userStatus = userStatus
                ?: throw Util.missingProperty(
                    "userStatus",
                    "userStatus",
                    reader
                ),
            nowTime = nowTime ?: throw Util.missingProperty("nowTime", "nowTime", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: Favorite?) {
        // Writing a null Favorite throws; callers that need null output must wrap this adapter
        // with nullSafe.
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("goods")
        goodsAdapter.toJson(writer, value.goods)
        writer.name("userStatus")
        intAdapter.toJson(writer, value.userStatus)
        writer.name("nowTime")
        longAdapter.toJson(writer, value.nowTime)
        writer.endObject()
    }

    /**
     * 30 equals the 21 prefix characters plus the 9 in "Favorite)".
     */
    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(")
        append("Favorite)")
    }
}
