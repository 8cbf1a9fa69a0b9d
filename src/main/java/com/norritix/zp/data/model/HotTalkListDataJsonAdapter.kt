/*
 * Converts HotTalkListData to and from a JSON object with the keys "talks" and "hasMore". fromJson
 * collects each key into a nullable local and rejects an explicit JSON null as soon as it reads
 * it. It rejects a missing key only after the object closes. toJson writes both keys in the same
 * order. The Moshi instance supplies the adapter that parses each TalkDetailData element.
 */
package com.norritix.zp.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class HotTalkListDataJsonAdapter(moshi: Moshi) : JsonAdapter<HotTalkListData>() {

  private val options: JsonReader.Options = JsonReader.Options.of("talks", "hasMore")

  /**
   * The parameterized List<TalkDetailData> type makes Moshi build a list adapter that delegates
   * each element to the TalkDetailData adapter.
   */
  private val listOfTalkDetailDataAdapter: JsonAdapter<List<TalkDetailData>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      TalkDetailData::class.java), emptySet(), "list")

  /**
   * hasMore is an Int, not a Boolean, so the JSON must carry a number such as 0 or 1.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "hasMore")

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("HotTalkListData").append(')')
  }

  override fun fromJson(reader: JsonReader): HotTalkListData {
    var list: List<TalkDetailData>? = null
    var hasMore: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A "talks" key whose value is null throws here. The error names both the Kotlin property
        // "list" and the JSON key "talks".
        0 -> list = listOfTalkDetailDataAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("list", "talks", reader)
        1 -> hasMore = intAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("hasMore", "hasMore", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing keys are only detected here. For example, {"talks":[]} parses its list and then
    // throws missingProperty for hasMore.
    return HotTalkListData(
        list = list ?: throw Util.missingProperty("list", "talks", reader),
        hasMore = hasMore ?: throw Util.missingProperty("hasMore", "hasMore", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: HotTalkListData?) {
    // The HotTalkListData argument must be non-null; nullable output needs this adapter wrapped
    // with nullSafe.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("talks")
    listOfTalkDetailDataAdapter.toJson(writer, value.list)
    writer.name("hasMore")
    intAdapter.toJson(writer, value.hasMore)
    writer.endObject()
  }
}
