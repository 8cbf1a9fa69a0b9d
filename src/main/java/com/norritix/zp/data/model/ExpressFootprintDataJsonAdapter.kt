/*
 * Reads and writes ExpressFootprintData as a JSON object with two required nested objects, goods
 * and foot, each handled by the adapter Moshi supplies for its type. fromJson gathers both while
 * skipping unknown keys and constructs the result only after endObject. An absent or null member
 * fails the whole parse, and toJson writes goods then foot.
 */
package com.norritix.zp.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ExpressFootprintDataJsonAdapter(moshi: Moshi) : JsonAdapter<ExpressFootprintData>() {
  /**
   * goods selects index 0 and foot index 1; reordering these names means changing the when arms.
   */
  val options: JsonReader.Options = JsonReader.Options.of("goods", "foot")

  val goodsAdapter: JsonAdapter<ExpressGoods> = moshi.adapter(ExpressGoods::class.java,
      emptySet(), "goods")

  val footAdapter: JsonAdapter<FootprintInfo> = moshi.adapter(FootprintInfo::class.java,
      emptySet(), "foot")

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("ExpressFootprintData").append(')') }

  override fun fromJson(reader: JsonReader): ExpressFootprintData {
    var goods: ExpressGoods? = null
    var foot: FootprintInfo? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> goods = goodsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("goods", "goods",
            reader)
        1 -> foot = footAdapter.fromJson(reader) ?: throw Util.unexpectedNull("foot", "foot",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"goods":{}} with no foot key gets through the loop but throws missingProperty for
    // foot here.
    return ExpressFootprintData(
        goods = goods ?: throw Util.missingProperty("goods", "goods", reader),
        foot = foot ?: throw Util.missingProperty("foot", "foot", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: ExpressFootprintData?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("goods")
    goodsAdapter.toJson(writer, value.goods)
    writer.name("foot")
    footAdapter.toJson(writer, value.foot)
    writer.endObject()
  }
}
