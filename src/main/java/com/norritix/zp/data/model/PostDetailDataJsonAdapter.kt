/*
 * Reads and writes PostDetailData as a JSON object through Moshi, with one delegate adapter per
 * field type obtained from the Moshi instance at construction. fromJson collects each known member
 * into a nullable local and then builds the object, so post, isLike and isFavorites must each
 * appear with a non-null value while the other three may be absent or null. toJson writes all six
 * names in a fixed order, handing each value to its delegate.
 */
package com.norritix.zp.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * A JSON adapter for [PostDetailData] with no generics.
 *
 */
class PostDetailDataJsonAdapter(moshi: Moshi) : JsonAdapter<PostDetailData>() {
    /**
     * selectName returns the position of a matched name in this list, so this order must stay in
     * step with the branch numbers 0 to 5 in fromJson; swapping two names would feed values into
     * the wrong fields.
     */
    private val options = JsonReader.Options.of("post", "forwardPost", "isLike",
            "isFavorites", "focusStatus", "shareUrl")

    private val postAdapter = moshi.adapter<Post>(Post::class.java, emptySet(), "post")

    private val forwardPostAdapter = moshi.adapter<Post?>(Post::class.java, emptySet(),
            "forwardPost")

    /**
     * A primitive int adapter shared by isLike and isFavorites for both reading and writing;
     * fromJson treats a null it returns as an error for either field.
     */
    private val isLikeAdapter = moshi.adapter<Int>(Int::class.javaPrimitiveType, emptySet(),
            "isLike")

    private val focusStatusAdapter = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(),
            "focusStatus")

    private val shareUrlAdapter = moshi.adapter<String?>(String::class.java, emptySet(),
            "shareUrl")

    override fun fromJson(reader: JsonReader): PostDetailData {
        var post: Post? = null
        var forwardPost: Post? = null
        var isLike: Int? = null
        var isFavorites: Int? = null
        var focusStatus: Int? = null
        var shareUrl: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // A name not in options yields -1; a known name seen twice is read twice, and the
            // later value overwrites the earlier one.
            when (reader.selectName(options)) {
                0 -> post = postAdapter.fromJson(reader) ?: throw Util.unexpectedNull("post", "post",
                        reader)
                1 -> forwardPost = forwardPostAdapter.fromJson(reader)
                2 -> isLike = isLikeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isLike",
                        "isLike", reader)
                3 -> isFavorites = isLikeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "isFavorites", "isFavorites", reader)
                4 -> focusStatus = focusStatusAdapter.fromJson(reader)
                5 -> shareUrl = shareUrlAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both the name and its value leaves the reader at the next member,
                    // whatever shape the skipped value has.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absence and explicit null are reported apart: a required member that was null already
        // threw unexpectedNull inside the loop, while one never seen throws missingProperty here;
        // for example an object holding only post and isLike fails here on isFavorites.
        return PostDetailData(
                post = post ?: throw Util.missingProperty("post", "post", reader),
                forwardPost = forwardPost,
                isLike = isLike ?: throw Util.missingProperty("isLike", "isLike", reader),
                isFavorites = isFavorites ?: throw Util.missingProperty("isFavorites", "isFavorites",
                        reader),
                focusStatus = focusStatus,
                shareUrl = shareUrl
        )
    }

    override fun toJson(writer: JsonWriter, value_: PostDetailData?) {
        if (value_ == null) {
            // Null is refused rather than written; callers that need a JSON null must go through
            // the nullSafe wrapper named in the message.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("post")
        postAdapter.toJson(writer, value_.post)
        writer.name("forwardPost")
        forwardPostAdapter.toJson(writer, value_.forwardPost)
        writer.name("isLike")
        isLikeAdapter.toJson(writer, value_.isLike)
        writer.name("isFavorites")
        isLikeAdapter.toJson(writer, value_.isFavorites)
        writer.name("focusStatus")
        focusStatusAdapter.toJson(writer, value_.focusStatus)
        writer.name("shareUrl")
        shareUrlAdapter.toJson(writer, value_.shareUrl)
        writer.endObject()
    }

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("PostDetailData").append(')')
    }
}
