/*
 * Converts HomeData to and from JSON with Moshi's streaming reader and writer. The constructor
 * resolves one delegate adapter per distinct property type, and both directions send every field
 * through those delegates. fromJson collects values into nullable locals while scanning keys in
 * any order, then builds HomeData only after the object closes. toJson writes all fifteen keys in
 * a fixed order. The options table and the numbered branches in fromJson must stay aligned.
 */
package com.norritix.zp.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class HomeDataJsonAdapter(moshi: Moshi) : JsonAdapter<HomeData>() {

    // `options` responsible for interpreting the stream at the correct index.
    private val options = JsonReader.Options.of(
        "indexBanner",
        "myBanner",
        "notice",
        "hotGoods",
        "goodsType",
        "treeOpen",
        "treeUrl",
        "hotwords",
        "postLabels",
        "tips",
        "senderFeedbackReasons",
        "receiverFeedbackReasons",
        "postConfig",
        "bookSecondClassGather",
        "bookSpecialSecondClass"
    )

    /**
     * This adapter decodes both indexBanner and myBanner, since both are List<BannerInfo>. The
     * string argument only labels the lookup and does not limit which key the adapter reads.
     */
    private val homeBannerAdapter = moshi.adapter<List<BannerInfo>>(
        Types.newParameterizedType(List::class.java, BannerInfo::class.java),
        emptySet(),
        "homeBanner"
    )

    /**
     * This adapter is shared by notice and hotGoods, which are both List<GoodsData>.
     */
    private val broadcastInfoAdapter = moshi.adapter<List<GoodsData>>(
        Types.newParameterizedType(List::class.java, GoodsData::class.java),
        emptySet(),
        "broadcastInfo"
    )

    private val goodsTypeInfoAdapter = moshi.adapter<List<GoodsType>>(
        Types.newParameterizedType(List::class.java, GoodsType::class.java),
        emptySet(),
        "goodsTypeInfo"
    )

    /**
     * The !! is needed because javaPrimitiveType is nullable in Kotlin, though Int always has a
     * primitive type.
     */
    private val treeOpenAdapter = moshi.adapter<Int>(
        Int::class.javaPrimitiveType!!, emptySet(), "treeOpen"
    )

    private val treeUrlAdapter = moshi.adapter<String>(
        String::class.java, emptySet(), "treeUrl"
    )

    private val hotSearchKeyInfoAdapter = moshi.adapter<List<String>>(
        Types.newParameterizedType(List::class.java, String::class.java),
        emptySet(),
        "hotSearchKeyInfo"
    )

    /**
     * This adapter is shared by postLabels, senderFeedbackReasons and receiverFeedbackReasons,
     * which are all List<Label>.
     */
    private val postLabelInfoAdapter = moshi.adapter<List<Label>>(
        Types.newParameterizedType(List::class.java, Label::class.java),
        emptySet(),
        "postLabelInfo"
    )

    private val tipsAdapter = moshi.adapter<Tips>(
        Tips::class.java, emptySet(), "tips"
    )

    private val postConfigAdapter = moshi.adapter<PostConfig>(
        PostConfig::class.java, emptySet(), "postConfig"
    )

    private val bookSubTypeInfoAdapter = moshi.adapter<List<BookSubTypeInfo>>(
        Types.newParameterizedType(List::class.java, BookSubTypeInfo::class.java),
        emptySet(),
        "bookSubTypeInfo"
    )

    private val bookHotSubTypeInfoAdapter = moshi.adapter<BookHotSubTypeInfo>(
        BookHotSubTypeInfo::class.java, emptySet(), "bookHotSubTypeInfo"
    )

    /**
     * Reads one JSON object whose keys may come in any order. If a key appears twice, its last
     * value wins because each branch overwrites its local. An explicit JSON null for a known key
     * fails at once with unexpectedNull, while a key that never appears fails only after the
     * object closes, with missingProperty. For example, "treeOpen":null throws inside branch 5,
     * but an object lacking treeOpen throws during construction.
     */
    override fun fromJson(reader: JsonReader): HomeData {
        // initialize mutable container for properties
        var homeBanner: List<BannerInfo>? = null
        // Each local starts as null, and null means the key has not been seen yet. That is why a
        // decoded null must be rejected immediately rather than stored, because storing it would
        // later look like a missing key.
        var mineBanner: List<BannerInfo>? = null
        var broadcastInfo: List<GoodsData>? = null
        var hotGoodsInfo: List<GoodsData>? = null
        var goodsTypeInfo: List<GoodsType>? = null
        var treeOpen: Int? = null
        var treeUrl: String? = null
        var hotSearchKeyInfo: List<String>? = null
        var postLabelInfo: List<Label>? = null
        var tips: Tips? = null
        var senderFeedbackReasonInfo: List<Label>? = null
        var receiverFeedbackReasonInfo: List<Label>? = null
        var postConfig: PostConfig? = null
        var bookSubTypeInfo: List<BookSubTypeInfo>? = null
        var bookHotSubTypeInfo: BookHotSubTypeInfo? = null

        // beginObject fails if the next token is not an object, so arrays and primitives are
        // rejected before any field is read.
        reader.beginObject()
        while (reader.hasNext()) {
            // read a property name and find its index in the options
            when (reader.selectName(options)) {
                // if name does not match any options below.
                // Unknown names will be skipped.
                -1 -> {
                    // Skipping both the name and the value drops the whole unrecognised pair and
                    // keeps the loop positioned on the next key. Extra fields from the server are
                    // therefore ignored rather than rejected.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // read the value using the bound adapter and store it to a local variable
                    homeBanner = homeBannerAdapter.fromJson(reader)
                        ?: throw unexpectedNull("homeBanner", "indexBanner", reader)
                }

                1 -> {
                    mineBanner = homeBannerAdapter.fromJson(reader)
                        ?: throw unexpectedNull("mineBanner", "myBanner", reader)
                }

                2 -> {
                    broadcastInfo = broadcastInfoAdapter.fromJson(reader)
                        ?: throw unexpectedNull("broadcastInfo", "notice", reader)
                }

                3 -> {
                    hotGoodsInfo = broadcastInfoAdapter.fromJson(reader)
                        ?: throw unexpectedNull("hotGoodsInfo", "hotGoods", reader)
                }

                4 -> {
                    goodsTypeInfo = goodsTypeInfoAdapter.fromJson(reader)
                        ?: throw unexpectedNull("goodsTypeInfo", "goodsType", reader)
                }

                5 -> {
                    // For treeOpen and treeUrl the JSON key equals the property name, so both
                    // names passed to the error are the same.
                    treeOpen = treeOpenAdapter.fromJson(reader)
                        ?: throw unexpectedNull(
                            "treeOpen", "treeOpen", reader
                        )
                }

                6 -> {
                    treeUrl = treeUrlAdapter.fromJson(reader)
                        ?: throw unexpectedNull(
                            "treeUrl", "treeUrl", reader
                        )
                }

                7 -> {
                    hotSearchKeyInfo = hotSearchKeyInfoAdapter.fromJson(reader)
                        ?: throw unexpectedNull("hotSearchKeyInfo", "hotwords", reader)
                }

                8 -> {
                    postLabelInfo = postLabelInfoAdapter.fromJson(reader)
                        ?: throw unexpectedNull("postLabelInfo", "postLabels", reader)
                }

                9 -> {
                    tips = tipsAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "tips", "tips", reader
                    )
                }

                10 -> {
                    senderFeedbackReasonInfo = postLabelInfoAdapter.fromJson(reader)
                        ?: throw unexpectedNull(
                            "senderFeedbackReasonInfo", "senderFeedbackReasons", reader
                        )
                }

                11 -> {
                    receiverFeedbackReasonInfo = postLabelInfoAdapter.fromJson(reader)
                        ?: throw unexpectedNull(
                            "receiverFeedbackReasonInfo", "receiverFeedbackReasons", reader
                        )
                }

                12 -> {
                    postConfig = postConfigAdapter.fromJson(reader)
                        ?: throw unexpectedNull("postConfig", "postConfig", reader)
                }

                13 -> {
                    bookSubTypeInfo = bookSubTypeInfoAdapter.fromJson(reader)
                        ?: throw unexpectedNull("bookSubTypeInfo", "bookSecondClassGather", reader)
                }

                14 -> {
                    bookHotSubTypeInfo = bookHotSubTypeInfoAdapter.fromJson(reader)
                        ?: throw unexpectedNull("bookHotSubTypeInfo", "bookSpecialSecondClass", reader)
                }
            }
        }
        // endObject consumes the closing brace, which leaves the reader positioned after this
        // object for the caller. The construction that follows checks each local again. The first
        // one still null, in declaration order, is reported as missing, and the remaining checks
        // are not reached.
        reader.endObject()

        // constructs a HomeData instance, failing on any missing property.
        return HomeData(
            homeBanner = homeBanner ?: throw missingProperty(
                "homeBanner", "indexBanner", reader
            ),
            mineBanner = mineBanner ?: throw missingProperty(
                "mineBanner", "myBanner", reader
            ),
            broadcastInfo = broadcastInfo ?: throw missingProperty(
                "broadcastInfo", "notice", reader
            ),
            hotGoodsInfo = hotGoodsInfo ?: throw missingProperty(
                "hotGoodsInfo", "hotGoods", reader
            ),
            goodsTypeInfo = goodsTypeInfo ?: throw missingProperty(
                "goodsTypeInfo", "goodsType", reader
            ),
            treeOpen = treeOpen ?: throw missingProperty(
                "treeOpen", "treeOpen", reader
            ),
            treeUrl = treeUrl ?: throw missingProperty(
                "treeUrl", "treeUrl", reader
            ),
            hotSearchKeyInfo = hotSearchKeyInfo ?: throw missingProperty(
                "hotSearchKeyInfo", "hotwords", reader
            ),
            postLabelInfo = postLabelInfo ?: throw missingProperty(
                "postLabelInfo", "postLabels", reader
            ),
            tips = tips ?: throw missingProperty(
                "tips", "tips", reader
            ),
            senderFeedbackReasonInfo = senderFeedbackReasonInfo ?: throw missingProperty(
                "senderFeedbackReasonInfo", "senderFeedbackReasons", reader
            ),
            receiverFeedbackReasonInfo = receiverFeedbackReasonInfo ?: throw missingProperty(
                "receiverFeedbackReasonInfo", "receiverFeedbackReasons", reader
            ),
            postConfig = postConfig ?: throw missingProperty(
                "postConfig", "postConfig", reader
            ),
            bookSubTypeInfo = bookSubTypeInfo ?: throw missingProperty(
                "bookSubTypeInfo", "bookSecondClassGather", reader
            ),
            bookHotSubTypeInfo = bookHotSubTypeInfo ?: throw missingProperty(
                "bookHotSubTypeInfo", "bookSpecialSecondClass", reader
            )
        )
    }

    /**
     * Writes every property unconditionally, so the output always holds all fifteen keys in
     * declaration order, whatever order they were read in. Unknown keys that fromJson skipped are
     * not written back.
     */
    override fun toJson(writer: JsonWriter, value: HomeData?) {
        // A null value is rejected here instead of being written as JSON null.
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        // Each name call must come before its value, because JsonWriter pairs the pending name
        // with the next value written. Two names in a row, or a value with no name inside the
        // object, would make the writer throw.
        writer.beginObject()
        writer.name("indexBanner")
        homeBannerAdapter.toJson(writer, value.homeBanner)
        writer.name("myBanner")
        homeBannerAdapter.toJson(writer, value.mineBanner)
        writer.name("notice")
        broadcastInfoAdapter.toJson(writer, value.broadcastInfo)
        writer.name("hotGoods")
        broadcastInfoAdapter.toJson(writer, value.hotGoodsInfo)
        writer.name("goodsType")
        goodsTypeInfoAdapter.toJson(writer, value.goodsTypeInfo)
        writer.name("treeOpen")
        // treeOpen is boxed here for the Int adapter and written as a JSON number.
        treeOpenAdapter.toJson(writer, value.treeOpen)
        writer.name("treeUrl")
        treeUrlAdapter.toJson(writer, value.treeUrl)
        writer.name("hotwords")
        hotSearchKeyInfoAdapter.toJson(writer, value.hotSearchKeyInfo)
        writer.name("postLabels")
        postLabelInfoAdapter.toJson(writer, value.postLabelInfo)
        writer.name("tips")
        tipsAdapter.toJson(writer, value.tips)
        writer.name("senderFeedbackReasons")
        postLabelInfoAdapter.toJson(writer, value.senderFeedbackReasonInfo)
        writer.name("receiverFeedbackReasons")
        postLabelInfoAdapter.toJson(writer, value.receiverFeedbackReasonInfo)
        writer.name("postConfig")
        postConfigAdapter.toJson(writer, value.postConfig)
        writer.name("bookSecondClassGather")
        bookSubTypeInfoAdapter.toJson(writer, value.bookSubTypeInfo)
        writer.name("bookSpecialSecondClass")
        bookHotSubTypeInfoAdapter.toJson(writer, value.bookHotSubTypeInfo)
        // This must match the beginObject call above, or the writer rejects the unbalanced
        // nesting.
        writer.endObject()
    }

    /**
     * A capacity of 30 matches the literal's length exactly: 20 characters for
     * GeneratedJsonAdapter plus 10 for (HomeData). The builder therefore never has to grow.
     */
    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(HomeData)")
    }
}
