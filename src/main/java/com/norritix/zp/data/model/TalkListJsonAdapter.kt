/*
 * Converts TalkList to and from a JSON object whose one recognised key, list, holds an array of
 * SimpleTalk. fromJson decodes that array through a parameterized List adapter and ignores any
 * other keys. It throws if list is null or missing, and toJson writes the single key back.
 */
package com.norritix.zp.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class TalkListJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TalkList>() {
    private val options: JsonReader.Options = JsonReader.Options.of("list")

    private val listAdapter: JsonAdapter<List<SimpleTalk>> =
            moshi.adapter<List<SimpleTalk>>(Types.newParameterizedType(List::class.java,
                    SimpleTalk::class.java), emptySet(), "list")

    /**
     * 30 = 21 for "GeneratedJsonAdapter(" + 8 for "TalkList" + 1 for ')'.
     */
    override fun toString(): String = buildString(30) {
            append("GeneratedJsonAdapter(").append("TalkList").append(')') }

    override fun fromJson(reader: JsonReader): TalkList {
        var list: List<SimpleTalk>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An empty array yields an empty list; a later duplicate list key replaces the
                // earlier one.
                0 -> list = listAdapter.fromJson(reader) ?: throw Util.unexpectedNull("list", "list",
                        reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return TalkList(
            list = list ?: throw Util.missingProperty("list", "list", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: TalkList?) {
        // Nullable values must go through a nullSafe() wrapper, which writes JSON null before this
        // method is reached.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("list")
        listAdapter.toJson(writer, value.list)
        writer.endObject()
    }
}
