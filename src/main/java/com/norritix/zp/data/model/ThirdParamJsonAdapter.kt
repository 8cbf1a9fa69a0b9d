/*
 * Reads and writes ThirdParam as a JSON object with the required string keys loginType and
 * accessToken. Both fields share one String adapter because they have the same type; only the
 * error messages tell them apart. fromJson collects values in nullable locals, skips keys it does
 * not recognize, and builds the object after endObject. It throws if either key is missing or
 * null.
 */
package com.norritix.zp.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ThirdParamJsonAdapter(
        moshi: Moshi
        ) : JsonAdapter<ThirdParam>() {

        private val options: JsonReader.Options = JsonReader.Options.of("loginType",
            "accessToken")

        /**
         * The third argument only labels lookup errors; the same instance also serves accessToken.
         */
        private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "loginType")

        override fun toString(): String = buildString(32) {
            append("GeneratedJsonAdapter(").append("ThirdParam").append(')')
        }

        override fun fromJson(reader: JsonReader): ThirdParam {
            var loginType: String? = null
            var accessToken: String? = null

            reader.beginObject()
            while (reader.hasNext()) {
                when (reader.selectName(options)) {
                    0 -> loginType = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("loginType", "loginType", reader)
                    // For example, {"loginType":"x","accessToken":null} fails here with
                    // unexpectedNull for accessToken, before the missing-property checks run.
                    1 -> accessToken = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("accessToken", "accessToken", reader)
                    -1 -> {
                        // Unknown name, skip it.
                        reader.skipName()
                        reader.skipValue()
                    }
                }
            }
            reader.endObject()
            return ThirdParam(
                loginType = loginType ?: throw Util.missingProperty("loginType", "loginType", reader),
                accessToken = accessToken ?: throw Util.missingProperty("accessToken", "accessToken", reader)
            )
        }

        override fun toJson(writer: JsonWriter,
            value_: ThirdParam?) {
            // A null value is rejected instead of being written as JSON null; wrapping the adapter
            // with nullSafe() handles that case.
            if (value_ == null) {
                throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
            }
            writer.beginObject()
            writer.name("loginType")
            stringAdapter.toJson(writer, value_.loginType)
            writer.name("accessToken")
            stringAdapter.toJson(writer, value_.accessToken)
            writer.endObject()
        }
    }
