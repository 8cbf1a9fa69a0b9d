/*
 * Reads and writes Third as a JSON object with two required keys, bind and nickname. fromJson
 * gathers values in nullable locals while it scans the keys and skips unknown ones. It constructs
 * Third only after endObject. A missing key, or an explicit null for either field, raises a
 * JsonDataException instead of giving a default.
 */
package com.norritix.zp.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ThirdJsonAdapter(
        moshi: Moshi
        ) : JsonAdapter<Third>() {

        private val options: JsonReader.Options = JsonReader.Options.of("bind",
            "nickname")

        /**
         * Boolean::class.java is the primitive boolean type, so a JSON null for bind fails inside
         * this adapter's read.
         */
        private val bindAdapter: JsonAdapter<Boolean> =
            moshi.adapter(Boolean::class.java, emptySet(), "bind")

        private val nicknameAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "nickname")

        override fun toString(): String = buildString(27) {
            append("GeneratedJsonAdapter(").append("Third").append(')')
        }

        override fun fromJson(reader: JsonReader): Third {
            var bind: Boolean? = null
            var nickname: String? = null

            reader.beginObject()
            while (reader.hasNext()) {
                when (reader.selectName(options)) {
                    0 -> bind = bindAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("bind", "bind", reader)
                    1 -> nickname = nicknameAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("nickname", "nickname", reader)
                    -1 -> {
                        // Unknown name, skip it.
                        reader.skipName()
                        reader.skipValue()
                    }
                }
            }
            reader.endObject()
            // For example, {"bind":true} ends with nickname still null, so missingProperty throws
            // for nickname, and {"nickname":"a"} throws for bind.
            return Third(
                bind = bind ?: throw Util.missingProperty("bind", "bind", reader),
                nickname = nickname ?: throw Util.missingProperty("nickname", "nickname",
                        reader)
            )
        }

        override fun toJson(writer: JsonWriter,
            value_: Third?) {
            if (value_ == null) {
                throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
            }
            writer.beginObject()
            writer.name("bind")
            // Both keys are written every time, in the same order as options.
            bindAdapter.toJson(writer, value_.bind)
            writer.name("nickname")
            nicknameAdapter.toJson(writer, value_.nickname)
            writer.endObject()
        }
    }
