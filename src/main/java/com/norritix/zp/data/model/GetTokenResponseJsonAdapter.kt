/*
 * Reads and writes GetTokenResponse as a JSON object holding a single credentials key. The nested
 * object goes to the Credentials adapter that Moshi supplies. Other keys are skipped while
 * reading, and a missing or null credentials value throws.
 */
package com.norritix.zp.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GetTokenResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GetTokenResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("credentials")
  /**
   * Resolved once at construction and reused for every read and write.
   */
  private val credentialsAdapter: JsonAdapter<Credentials> = moshi.adapter<Credentials>(Credentials::class.java, emptySet(), "credentials")

  override fun fromJson(reader: JsonReader): GetTokenResponse {
    var credentials: Credentials? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> credentials = credentialsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("credentials", "credentials", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Reached only after endObject, so {"other":1} fails here with a missing-property error rather
    // than earlier.
    return GetTokenResponse(
      credentials = credentials ?: throw Util.missingProperty("credentials", "credentials", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: GetTokenResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("credentials")
    credentialsAdapter.toJson(writer, value.credentials)
    writer.endObject()
  }

  /**
   * Capacity 38 matches the built text: 21 + 16 + 1 characters.
   */
  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("GetTokenResponse").append(')')
    }
}
