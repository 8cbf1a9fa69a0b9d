/*
 * Converts TaskFinishData to and from a JSON object whose only known key is "reward". The list
 * itself is handed to a Moshi adapter for List<Reward>, which is built once in the constructor and
 * used for both reading and writing.
 */
package com.norritix.zp.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class TaskFinishDataJsonAdapter(
        moshi: Moshi
        ) : JsonAdapter<TaskFinishData>() {

        /**
         * selectName matches a key against these options by index: 0 means "reward" and -1 means
         * any other key.
         */
        private val options: JsonReader.Options =
            JsonReader.Options.of("reward")

        private val rewardListAdapter: JsonAdapter<List<Reward>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Reward::class.java),
                emptySet(), "rewardList")

        override fun toString(): String = buildString(36) {
            append("GeneratedJsonAdapter(").append("TaskFinishData").append(')')
        }

        override fun fromJson(reader: JsonReader): TaskFinishData {
            var rewardList: List<Reward>? = null

            reader.beginObject()
            while (reader.hasNext()) {
                when (reader.selectName(options)) {
                    // A missing key leaves rewardList null, and a repeated key keeps the last
                    // value read.
                    0 -> rewardList = rewardListAdapter.fromJson(reader)
                    -1 -> {
                        // Unknown name, skip it.
                        reader.skipName()
                        reader.skipValue()
                    }
                }
            }
            reader.endObject()
            return TaskFinishData(
                rewardList = rewardList
            )
        }

        override fun toJson(writer: JsonWriter,
            value_: TaskFinishData?) {
            if (value_ == null) {
                throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
            }
            writer.beginObject()
            // The reward key is written every time, even when the list is null.
            writer.name("reward")
            rewardListAdapter.toJson(writer, value_.rewardList)
            writer.endObject()
        }
    }
