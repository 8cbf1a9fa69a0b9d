/*
 * Converts NegotiationReply objects to and from JSON objects with the keys id, user, content and
 * createTime, using Moshi. fromJson walks the object's names and matches each one against options
 * by index. It hands each value to a per-type delegate adapter, which is fetched from the Moshi
 * instance once, at construction. toJson writes the four keys back in that fixed order through the
 * same delegates. All four fields are required, so any null or absent key makes the read fail.
 */
package com.norritix.zp.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class NegotiationReplyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NegotiationReply>() {
    /**
     * The index order here is what the when branches in fromJson rely on: "id" is 0, "user" 1,
     * "content" 2 and "createTime" 3. Reordering this list without renumbering the branches would
     * send values to the wrong field.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "user", "content",
        "createTime")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "id")

    private val simpleUserAdapter: JsonAdapter<SimpleUser> = moshi.adapter(SimpleUser::class.java,
        emptySet(), "user")

    private val replyInfoAdapter: JsonAdapter<ReplyInfo> = moshi.adapter(ReplyInfo::class.java,
        emptySet(), "content")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
        emptySet(), "createTime")

    /**
     * The capacity of 38 is the exact length of the result: 21 characters for the prefix, 16 for
     * the type name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("NegotiationReply").append(')')
    }

    override fun fromJson(reader: JsonReader): NegotiationReply {
        // Each field starts as null, so after the loop a null still means the key never appeared.
        // A key that appears twice keeps its last value.
        var id: String? = null
        var user: SimpleUser? = null
        var content: ReplyInfo? = null
        var createTime: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null for a required field throws here, naming the field and
                    // the reader path, instead of waiting for the missing-property check after the
                    // loop.
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id",
                        "id", reader)
                }
                1 -> {
                    user = simpleUserAdapter.fromJson(reader) ?: throw Util.unexpectedNull("user",
                        "user", reader)
                }
                2 -> {
                    content = replyInfoAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "content", "content", reader)
                }
                3 -> {
                    createTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "createTime", "createTime", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // endObject runs before the missing-property checks, so a missing key is reported only
        // after the whole object has been consumed.
        reader.endObject()
        return NegotiationReply(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            user = user ?: throw Util.missingProperty("user", "user", reader),
            content = content ?: throw Util.missingProperty("content", "content", reader),
            createTime = createTime ?: throw Util.missingProperty("createTime", "createTime",
                reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: NegotiationReply?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("user")
        simpleUserAdapter.toJson(writer, value_.user)
        writer.name("content")
        replyInfoAdapter.toJson(writer, value_.content)
        writer.name("createTime")
        longAdapter.toJson(writer, value_.createTime)
        writer.endObject()
    }
}
