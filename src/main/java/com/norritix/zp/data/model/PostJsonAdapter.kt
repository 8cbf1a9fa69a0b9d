/*
 * Converts Post to and from a JSON object with fourteen members, delegating nested types such as
 * lists, goods, heat and user to adapters that Moshi resolves once when this adapter is created.
 * fromJson reads members in any order into nullable locals, skipping unknown names, then
 * constructs Post; postId, postType, content, heat, status, createTime, updateTime and anonymous
 * are required and throw when absent or null, while the four lists, goods and user may be missing.
 * Several delegates are shared across fields of the same type, for example one Int adapter serves
 * postType, status and anonymous. toJson writes all fourteen names in a fixed order.
 */
package com.norritix.zp.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * A JSON adapter for [Post] with no generics.
 *
 */
class PostJsonAdapter(moshi: Moshi) : JsonAdapter<Post>() {
    /**
     * The position of each name is the index selectName returns and the when branches 0 to 13
     * test; adding or reordering names means renumbering those branches.
     */
    private val options = JsonReader.Options.of("postId", "postType", "content",
            "mentionList", "talkList", "imageList", "goods", "heat", "user", "status",
            "createTime", "updateTime", "anonymous", "postLabels")

    /**
     * Shared by postId and content, both required strings.
     */
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "postId")

    /**
     * Primitive int adapter shared by postType, status and anonymous.
     */
    private val intAdapter = moshi.adapter<Int>(Int::class.javaPrimitiveType, emptySet(), "postType")

    /**
     * Types.newParameterizedType describes List<Mention> so Moshi supplies a list adapter whose
     * elements use the Mention adapter; the same pattern serves talkList, imageList and
     * postLabels.
     */
    private val mentionListAdapter = moshi.adapter<List<Mention>?>(Types.newParameterizedType(List::class.java,
            Mention::class.java), emptySet(), "mentionList")

    private val talkListAdapter = moshi.adapter<List<TalkMention>?>(Types.newParameterizedType(List::class.java,
            TalkMention::class.java), emptySet(), "talkList")

    private val imageListAdapter = moshi.adapter<List<Image>?>(Types.newParameterizedType(List::class.java,
            Image::class.java), emptySet(), "imageList")

    private val goodsAdapter = moshi.adapter<PostGoods?>(PostGoods::class.java, emptySet(), "goods")

    private val heatAdapter = moshi.adapter<Heat>(Heat::class.java, emptySet(), "heat")

    private val userAdapter = moshi.adapter<SimpleUser?>(SimpleUser::class.java, emptySet(), "user")

    /**
     * Shared by createTime and updateTime, both required longs.
     */
    private val longAdapter = moshi.adapter<Long>(Long::class.javaPrimitiveType, emptySet(),
            "createTime")

    private val postLabelsAdapter = moshi.adapter<List<Label>?>(Types.newParameterizedType(List::class.java,
            Label::class.java), emptySet(), "postLabels")

    override fun fromJson(reader: JsonReader): Post {
        var postId: String? = null
        var postType: Int? = null
        var content: String? = null
        var mentionList: List<Mention>? = null
        var talkList: List<TalkMention>? = null
        var imageList: List<Image>? = null
        var goods: PostGoods? = null
        var heat: Heat? = null
        var user: SimpleUser? = null
        var status: Int? = null
        var createTime: Long? = null
        var updateTime: Long? = null
        var anonymous: Int? = null
        var postLabels: List<Label>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // -1 means the name is not among the fourteen options; a repeated known name
            // overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> postId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("postId",
                        "postId", reader)
                1 -> postType = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("postType",
                        "postType", reader)
                2 -> content = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("content",
                        "content", reader)
                // Nullable list members are stored as read, so an absent or null list stays null
                // rather than becoming empty.
                3 -> mentionList = mentionListAdapter.fromJson(reader)
                4 -> talkList = talkListAdapter.fromJson(reader)
                5 -> imageList = imageListAdapter.fromJson(reader)
                // goods and user are optional nested objects, so their null results are kept.
                6 -> goods = goodsAdapter.fromJson(reader)
                // heat is the only required nested object, so a null here throws at once.
                7 -> heat = heatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("heat", "heat",
                        reader)
                8 -> user = userAdapter.fromJson(reader)
                9 -> status = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status",
                        "status", reader)
                10 -> createTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "createTime", "createTime", reader)
                11 -> updateTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "updateTime", "updateTime", reader)
                12 -> anonymous = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "anonymous", "anonymous", reader)
                13 -> postLabels = postLabelsAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue discards the unknown value whether it is a scalar, array or
                    // object, leaving the reader at the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing required members throw missingProperty in this argument order, so the first
        // absent one listed is the one reported; for example a body with every member except
        // createTime and updateTime fails on createTime.
        return Post(
                postId = postId ?: throw Util.missingProperty("postId", "postId", reader),
                postType = postType ?: throw Util.missingProperty("postType", "postType", reader),
                content = content ?: throw Util.missingProperty("content", "content", reader),
                mentionList = mentionList,
                talkList = talkList,
                imageList = imageList,
                goods = goods,
                heat = heat ?: throw Util.missingProperty("heat", "heat", reader),
                user = user,
                status = status ?: throw Util.missingProperty("status", "status", reader),
                createTime = createTime ?: throw Util.missingProperty("createTime", "createTime",
                        reader),
                updateTime = updateTime ?: throw Util.missingProperty("updateTime", "updateTime",
                        reader),
                anonymous = anonymous ?: throw Util.missingProperty("anonymous", "anonymous", reader),
                postLabels = postLabels
        )
    }

    override fun toJson(writer: JsonWriter, value_: Post?) {
        if (value_ == null) {
            // Null input is refused rather than written; callers that need a JSON null use the
            // nullSafe wrapper.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("postId")
        stringAdapter.toJson(writer, value_.postId)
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
        writer.name("goods")
        goodsAdapter.toJson(writer, value_.goods)
        writer.name("heat")
        heatAdapter.toJson(writer, value_.heat)
        writer.name("user")
        userAdapter.toJson(writer, value_.user)
        writer.name("status")
        intAdapter.toJson(writer, value_.status)
        writer.name("createTime")
        longAdapter.toJson(writer, value_.createTime)
        writer.name("updateTime")
        longAdapter.toJson(writer, value_.updateTime)
        writer.name("anonymous")
        intAdapter.toJson(writer, value_.anonymous)
        writer.name("postLabels")
        postLabelsAdapter.toJson(writer, value_.postLabels)
        // Closing the object ends the member list opened by beginObject, so every name written
        // above must be followed by exactly one value.
        writer.endObject()
    }

    override fun toString(): String = buildString(26) {
        append("GeneratedJsonAdapter(").append("Post").append(')')
    }
}
