/*
 * Converts AllGoodsData to and from JSON by handing each property to a Moshi adapter resolved once
 * at construction. Reading matches key names against a fixed option table, keeps the last value
 * seen for a repeated key, skips unknown keys, and builds the object only after the JSON object is
 * fully consumed. Writing emits the five keys in a fixed order.
 */
package com.norritix.zp.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class AllGoodsDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AllGoodsData>() {

  /**
   * The when branches in fromJson switch on these option indices, so reordering the names here
   * breaks decoding.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("goods",
      "infoType", "post", "talk", "link")

  private val goodsAdapter: JsonAdapter<Goods?> = moshi.adapter(Goods::class.java, emptySet(),
      "goods")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "infoType")

  private val postDetailDataAdapter: JsonAdapter<PostDetailData?> =
      moshi.adapter(PostDetailData::class.java, emptySet(), "post")

  /**
   * The list type is built at runtime with Types so Moshi can resolve List<TalkDetailData> despite
   * generic erasure.
   */
  private val talkListAdapter: JsonAdapter<List<TalkDetailData>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, TalkDetailData::class.java),
      emptySet(), "talk")

  private val linkListAdapter: JsonAdapter<List<Link>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Link::class.java),
      emptySet(), "link")

  override fun fromJson(reader: JsonReader): AllGoodsData {
    var goods: Goods? = null
    var infoType: Int? = null
    var post: PostDetailData? = null
    var talk: List<TalkDetailData>? = null
    var link: List<Link>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> goods = goodsAdapter.fromJson(reader)
        // An explicit JSON null for infoType fails at this point; a missing key fails later, when
        // the object is constructed.
        1 -> infoType = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("infoType",
            "infoType", reader)
        2 -> post = postDetailDataAdapter.fromJson(reader)
        3 -> talk = talkListAdapter.fromJson(reader)
        4 -> link = linkListAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return AllGoodsData(
        goods = goods,
        infoType = infoType ?: throw Util.missingProperty("infoType", "infoType", reader),
        post = post,
        talk = talk,
        link = link
    )
  }

  override fun toJson(writer: JsonWriter, value_: AllGoodsData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("goods")
    goodsAdapter.toJson(writer, value_.goods)
    writer.name("infoType")
    intAdapter.toJson(writer, value_.infoType)
    writer.name("post")
    postDetailDataAdapter.toJson(writer, value_.post)
    writer.name("talk")
    talkListAdapter.toJson(writer, value_.talk)
    writer.name("link")
    linkListAdapter.toJson(writer, value_.link)
    writer.endObject()
  }

  override fun toString(): String = buildString(34) {
    append("GeneratedJsonAdapter(").append("AllGoodsData").append(')')
  }
}
