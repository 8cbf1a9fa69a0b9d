/*
 * Reads and writes Talk as a flat JSON object of ten keys through Moshi's streaming API. Each key
 * is resolved by its index in the options table, and its value goes to an adapter chosen by type;
 * the adapters are created once in the constructor and shared by keys of the same type. fromJson
 * gathers values into nullable locals and builds Talk only after the object ends, so key order
 * does not matter. content, imageUrl and user may be null or absent, and every other field must be
 * present and non-null. toJson writes all ten keys in table order.
 */
package com.norritix.zp.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TalkJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Talk>() {
    /**
     * Order matters: selectName returns the position in this list, and the when branches in
     * fromJson rely on positions 0 to 9.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("talkId",
            "text",
            "content",
            "heat",
            "imageUrl",
            "postNum",
            "status",
            "user",
            "createTime",
            "updateTime")

    /**
     * The name argument is used for Moshi's error messages; this same adapter also decodes and
     * writes text.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "talkId")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
            emptySet(), "content")

    private val heatAdapter: JsonAdapter<Heat> = moshi.adapter<Heat>(Heat::class.java, emptySet(),
            "heat")

    /**
     * Shared by postNum and status.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(),
            "postNum")

    private val simpleUserAdapter: JsonAdapter<SimpleUser> =
            moshi.adapter<SimpleUser>(SimpleUser::class.java, emptySet(), "user")

    /**
     * Shared by createTime and updateTime.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.java, emptySet(),
            "createTime")

    /**
     * 26 = 21 characters of "GeneratedJsonAdapter(" + 4 for "Talk" + 1 for ')'.
     */
    override fun toString(): String = buildString(26) {
            append("GeneratedJsonAdapter(").append("Talk").append(')') }

    override fun fromJson(reader: JsonReader): Talk {
        var talkId: String? = null
        var text: String? = null
        var content: String? = null
        var heat: Heat? = null
        var imageUrl: String? = null
        var postNum: Int? = null
        var status: Int? = null
        var user: SimpleUser? = null
        var createTime: Long? = null
        var updateTime: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> talkId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("talkId",
                        "talkId", reader)

                1 -> text = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text",
                        "text", reader)

                // No null check here: a JSON null is stored as null, and if the key is absent
                // content also stays null.
                2 -> content = nullableStringAdapter.fromJson(reader)
                3 -> heat = heatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("heat",
                        "heat", reader)

                4 -> imageUrl = nullableStringAdapter.fromJson(reader)
                5 -> postNum = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("postNum",
                        "postNum", reader)

                6 -> status = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status",
                        "status", reader)

                // Unlike the other non-string fields, user has no null check, so a JSON null or a
                // missing key leaves user null.
                7 -> user = simpleUserAdapter.fromJson(reader)
                8 -> createTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createTime",
                        "createTime", reader)

                9 -> updateTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("updateTime",
                        "updateTime", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipName has already consumed the key; skipValue discards the whole value,
                    // including nested objects or arrays.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required fields are checked one at a time in argument order, so the first absent key
        // wins the error; for example, a missing talkId is reported even if text is also missing.
        return Talk(
            talkId = talkId ?: throw Util.missingProperty("talkId", "talkId", reader),
            text = text ?: throw Util.missingProperty("text", "text", reader),
            content = content,
            heat = heat ?: throw Util.missingProperty("heat", "heat", reader),
            imageUrl = imageUrl,
            postNum = postNum ?: throw Util.missingProperty("postNum", "postNum", reader),
            status = status ?: throw Util.missingProperty("status", "status", reader),
            user = user,
            createTime = createTime ?: throw Util.missingProperty("createTime", "createTime",
                    reader),
            updateTime = updateTime ?: throw Util.missingProperty("updateTime", "updateTime",
                    reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: Talk?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("talkId")
        stringAdapter.toJson(writer, value.talkId)
        writer.name("text")
        stringAdapter.toJson(writer, value.text)
        writer.name("content")
        // A null content goes through the nullable adapter; whether the key then appears as null
        // depends on the writer's serializeNulls setting.
        nullableStringAdapter.toJson(writer, value.content)
        writer.name("heat")
        heatAdapter.toJson(writer, value.heat)
        writer.name("imageUrl")
        nullableStringAdapter.toJson(writer, value.imageUrl)
        writer.name("postNum")
        intAdapter.toJson(writer, value.postNum)
        writer.name("status")
        intAdapter.toJson(writer, value.status)
        writer.name("user")
        simpleUserAdapter.toJson(writer, value.user)
        writer.name("createTime")
        longAdapter.toJson(writer, value.createTime)
        writer.name("updateTime")
        longAdapter.toJson(writer, value.updateTime)
        writer.endObject()
    }
}
