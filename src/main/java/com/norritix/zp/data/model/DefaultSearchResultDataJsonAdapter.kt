/*
 * Maps DefaultSearchResultData to JSON, where the property isRecommend travels under the key
 * isPadding and goods travels under good. Only isRecommend is required: fromJson throws if it is
 * missing or null. The user, goods and post sections stay null when they are absent or null.
 * toJson writes all four keys on every call.
 */
package com.norritix.zp.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DefaultSearchResultDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DefaultSearchResultData>() {

    /**
     * The JSON names differ from the property names: position 0 is isPadding for isRecommend and
     * position 2 is good for goods, and the when in fromJson relies on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("isPadding", "user", "good", "post")
    private val isRecommendAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "isRecommend")
    private val userAdapter: JsonAdapter<RelationUserList?> = moshi.adapter(RelationUserList::class.java, emptySet(), "user")
    private val goodsAdapter: JsonAdapter<GoodsListData?> = moshi.adapter(GoodsListData::class.java, emptySet(), "goods")
    private val postAdapter: JsonAdapter<PostListData?> = moshi.adapter(PostListData::class.java, emptySet(), "post")

    override fun fromJson(reader: JsonReader): DefaultSearchResultData? {
        var isRecommend: Boolean? = null
        var users: RelationUserList? = null
        var goods: GoodsListData? = null
        var posts: PostListData? = null

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Error messages name both the property and its JSON key, for example isRecommend
                // and isPadding.
                0 -> isRecommend = isRecommendAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isRecommend", "isPadding", reader)
                // No null check here: a JSON null and a missing key both leave the section null,
                // unlike isRecommend.
                1 -> users = userAdapter.fromJson(reader)
                2 -> goods = goodsAdapter.fromJson(reader)
                3 -> posts = postAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        return DefaultSearchResultData(
            isRecommend = isRecommend ?: throw Util.missingProperty("isRecommend", "isPadding", reader),
            user = users,
            goods = goods,
            post = posts
        )
    }

    override fun toJson(writer: JsonWriter, value: DefaultSearchResultData?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("isPadding")
        isRecommendAdapter.toJson(writer, value.isRecommend)
        writer.name("user")
        userAdapter.toJson(writer, value.user)
        writer.name("good")
        goodsAdapter.toJson(writer, value.goods)
        writer.name("post")
        postAdapter.toJson(writer, value.post)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(DefaultSearchResultData)"
    }
}
