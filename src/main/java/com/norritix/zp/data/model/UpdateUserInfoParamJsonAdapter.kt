/*
 * Converts UpdateUserInfoParam to and from a JSON object with Moshi. The constructor asks the
 * supplied Moshi for three delegate adapters: one for the list of changed field names, one shared
 * by the three nullable text fields and one shared by the two nullable integer fields. fromJson
 * matches each key against the options table by index, hands the value to the matching delegate,
 * and builds the object only after the closing brace has been read. toJson writes all six names in
 * a fixed order through the same delegates.
 */
package com.norritix.zp.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class UpdateUserInfoParamJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UpdateUserInfoParam>() {
    /**
     * The order here must match the branches in fromJson: selectName returns 0 for "changeFields"
     * through 5 for "goodsBarrage", and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("changeFields", "nickname",
            "avatar", "sign", "isPrivate", "goodsBarrage")

    private val changeFieldsAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java,
            String::class.java), emptySet(), "changeFields")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "nickname")

    /**
     * Int::class.javaObjectType asks for the boxed Integer type, so isPrivate and goodsBarrage can
     * be read and written as null.
     */
    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "isPrivate")

    override fun fromJson(reader: JsonReader): UpdateUserInfoParam {
        var changeFields: List<String>? = null
        var nickname: String? = null
        var avatar: String? = null
        var sign: String? = null
        var isPrivate: Int? = null
        var goodsBarrage: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for changeFields fails at once with unexpectedNull, while
                // the other five keys accept null.
                0 ->
                    changeFields = changeFieldsAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("changeFields", "changeFields", reader)
                // nickname, avatar and sign all go through the same nullable stringAdapter.
                1 -> nickname = stringAdapter.fromJson(reader)
                2 -> avatar = stringAdapter.fromJson(reader)
                3 -> sign = stringAdapter.fromJson(reader)
                4 -> isPrivate = integerAdapter.fromJson(reader)
                5 -> goodsBarrage = integerAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both the unknown name and its whole value are skipped, so extra keys are
                    // ignored instead of breaking the read.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing changeFields raises missingProperty, while the other absent keys stay null.
        // For example, {"nickname":"a"} fails here, but {"changeFields":[]} yields an object whose
        // other five fields are null.
        return UpdateUserInfoParam(
            changeFields = changeFields ?: throw Util.missingProperty("changeFields",
                "changeFields", reader),
            nickname = nickname,
            avatar = avatar,
            sign = sign,
            isPrivate = isPrivate,
            goodsBarrage = goodsBarrage
        )
    }

    /**
     * A null value object is rejected with NullPointerException, and a caller that needs null
     * support must wrap this adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: UpdateUserInfoParam?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("changeFields")
        changeFieldsAdapter.toJson(writer, value.changeFields)
        writer.name("nickname")
        stringAdapter.toJson(writer, value.nickname)
        writer.name("avatar")
        stringAdapter.toJson(writer, value.avatar)
        writer.name("sign")
        stringAdapter.toJson(writer, value.sign)
        writer.name("isPrivate")
        integerAdapter.toJson(writer, value.isPrivate)
        writer.name("goodsBarrage")
        integerAdapter.toJson(writer, value.goodsBarrage)
        writer.endObject()
    }

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("UpdateUserInfoParam").append(')')
    }
}
