/*
 * Converts FeedbackMessageListData to and from JSON. All three fields are required and have no
 * defaults, so fromJson collects them into nullable locals and calls the constructor directly,
 * with no mask or reflection. List elements go through the adapter Moshi resolves for
 * FeedbackMessage.
 */
package com.norritix.zp.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class FeedbackMessageListDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FeedbackMessageListData>() {
    /**
     * Index order here must match the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("list", "hasMore", "feedback")

    /**
     * Built from a parameterized List type so Moshi resolves the element adapter for
     * FeedbackMessage.
     */
    private val listAdapter: JsonAdapter<List<FeedbackMessage>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, FeedbackMessage::class.java),
            emptySet(), "list")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
            emptySet(), "hasMore")

    private val feedbackAdapter: JsonAdapter<Feedback> = moshi.adapter(Feedback::class.java,
            emptySet(), "feedback")

    /**
     * Capacity 45 equals the string's length: 21 for the prefix, 23 for the class name, 1 for the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(45) { append("GeneratedJsonAdapter(").append("FeedbackMessageListData").append(')') }

    override fun fromJson(reader: JsonReader): FeedbackMessageListData {
        var list: List<FeedbackMessage>? = null
        var hasMore: Int? = null
        var feedback: Feedback? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null for list, hasMore or feedback throws unexpectedNull here; an
                // empty JSON array is accepted as an empty list.
                0 -> list = listAdapter.fromJson(reader) ?: throw Util.unexpectedNull("list", "list",
                        reader)
                1 -> hasMore = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hasMore",
                        "hasMore", reader)
                2 -> feedback = feedbackAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("feedback", "feedback", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Keys never seen throw missingProperty only after the whole object has been consumed.
        return FeedbackMessageListData(
            list = list ?: throw Util.missingProperty("list", "list", reader),
            hasMore = hasMore ?: throw Util.missingProperty("hasMore", "hasMore", reader),
            feedback = feedback ?: throw Util.missingProperty("feedback", "feedback", reader)
        )
    }

    /**
     * Null input throws instead of writing JSON null; keys are written in the fixed order list,
     * hasMore, feedback.
     */
    override fun toJson(writer: JsonWriter, value_: FeedbackMessageListData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("list")
        listAdapter.toJson(writer, value_.list)
        writer.name("hasMore")
        intAdapter.toJson(writer, value_.hasMore)
        writer.name("feedback")
        feedbackAdapter.toJson(writer, value_.feedback)
        writer.endObject()
    }
}
