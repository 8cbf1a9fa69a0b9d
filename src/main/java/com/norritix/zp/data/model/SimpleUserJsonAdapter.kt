/*
 * Converts SimpleUser to and from JSON by matching each of its ten properties to a key. fromJson
 * reads the object once and keeps each recognised value in a nullable local. It builds the user
 * only after the object ends and every required field has been seen. toJson writes all ten keys in
 * a fixed order. Both directions share the adapters created at construction.
 */
package com.norritix.zp.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SimpleUserJsonAdapter(
        moshi: Moshi
) : JsonAdapter<SimpleUser>() {

    /**
     * selectName returns a key's index in this list, so this order must match the branches in
     * fromJson; a key not listed yields -1.
     */
    @JvmField
    val options = JsonReader.Options.of("userId", "nickname", "avatar", "sign", "level", "isPrivate", "userType", "goods", "avatarFrame", "status")

    @JvmField
    val stringAdapter = moshi.adapter<String>(String::class.java, emptySet<Annotation>(), "userId")
    /**
     * Uses the primitive int type and serves level, isPrivate and userType, each of which is
     * required.
     */
    @JvmField
    val intAdapter = moshi.adapter<Int>(Int::class.javaPrimitiveType!!, emptySet<Annotation>(), "level")
    @JvmField
    val goodsAdapter = moshi.adapter<SimpleGoodsCountInfo>(SimpleGoodsCountInfo::class.java, emptySet<Annotation>(), "goods")
    @JvmField
    val avatarFrameAdapter = moshi.adapter<String>(String::class.java, emptySet<Annotation>(), "avatarFrame")
    /**
     * Uses the boxed Integer type, so status can stay null instead of being required like the int
     * fields.
     */
    @JvmField
    val statusAdapter = moshi.adapter<Int>(Int::class.javaObjectType, emptySet<Annotation>(), "status")

    override fun toString(): String = buildString(32) { append("GeneratedJsonAdapter(").append("SimpleUser").append(')') }

    override fun fromJson(reader: JsonReader): SimpleUser {
        reader.beginObject()

        var userId: String? = null
        var nickname: String? = null
        var avatar: String? = null
        var sign: String? = null
        var level: Int? = null
        var isPrivate: Int? = null
        var userType: Int? = null
        var goods: SimpleGoodsCountInfo? = null
        var avatarFrame: String? = null
        var status: Int? = null

        // A key that appears twice overwrites the earlier value, because each branch simply
        // reassigns its local.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A required field whose value reads as null throws at once, naming the property
                // and the reader's path.
                0 -> userId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId", "userId", reader)
                1 -> nickname = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nickname", "nickname", reader)
                2 -> avatar = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("avatar", "avatar", reader)
                3 -> sign = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sign", "sign", reader)
                4 -> level = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("level", "level", reader)
                5 -> isPrivate = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isPrivate", "isPrivate", reader)
                6 -> userType = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userType", "userType", reader)
                // Optional fields keep a null result, so an explicit JSON null and an absent key
                // both end up as null.
                7 -> goods = goodsAdapter.fromJson(reader)
                8 -> avatarFrame = avatarFrameAdapter.fromJson(reader)
                9 -> status = statusAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // A required local still null here means its key never arrived. For example, an object
        // with no level key throws missingProperty for level only after the whole object has been
        // read.
        return SimpleUser(
                userId = userId ?: throw Util.missingProperty("userId", "userId", reader),
                nickname = nickname ?: throw Util.missingProperty("nickname", "nickname", reader),
                avatar = avatar ?: throw Util.missingProperty("avatar", "avatar", reader),
                sign = sign ?: throw Util.missingProperty("sign", "sign", reader),
                level = level ?: throw Util.missingProperty("level", "level", reader),
                isPrivate = isPrivate ?: throw Util.missingProperty("isPrivate", "isPrivate", reader),
                userType = userType ?: throw Util.missingProperty("userType", "userType", reader),
                goods = goods,
                avatarFrame = avatarFrame,
                status = status
        )
    }

    override fun toJson(writer: JsonWriter, value: SimpleUser?) {
        // Only a non-null user can be written; callers that need to write null must wrap the
        // adapter, as the message says.
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("userId")
        stringAdapter.toJson(writer, value.userId)
        writer.name("nickname")
        stringAdapter.toJson(writer, value.nickname)
        writer.name("avatar")
        stringAdapter.toJson(writer, value.avatar)
        writer.name("sign")
        stringAdapter.toJson(writer, value.sign)
        writer.name("level")
        intAdapter.toJson(writer, value.level)
        writer.name("isPrivate")
        intAdapter.toJson(writer, value.isPrivate)
        writer.name("userType")
        intAdapter.toJson(writer, value.userType)
        // Each optional value is passed on even when null, so its key is named on every write.
        writer.name("goods")
        goodsAdapter.toJson(writer, value.goods)
        writer.name("avatarFrame")
        avatarFrameAdapter.toJson(writer, value.avatarFrame)
        writer.name("status")
        statusAdapter.toJson(writer, value.status)
        writer.endObject()
    }
}
