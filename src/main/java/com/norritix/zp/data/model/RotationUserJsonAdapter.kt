/*
 * Converts RotationUser objects to and from JSON with Moshi. fromJson fills one nullable local per
 * key as it reads, then walks a list of name pairs to reject any missing field before building the
 * object. toJson writes all six keys in a fixed order. Only three delegates are built: the String
 * delegate serves both ids and the Int delegate serves all three Int fields.
 */
package com.norritix.zp.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused")
class RotationUserJsonAdapter : JsonAdapter<RotationUser> {
    val options: JsonReader.Options
    val userIdAdapter: JsonAdapter<String>
    val rotationHeartAdapter: JsonAdapter<Int>
    val joinUserAdapter: JsonAdapter<MiniUser>

    constructor(moshi: Moshi) : super() {
        // The index of each name here is the number matched in fromJson's when branches, so the
        // two must change together.
        this.options = JsonReader.Options.of("userId", "orderId", "rotationHeart", "rotationStatus", "joinUser", "sort")
        val commonAnnotations = emptySet<Annotation>()
        this.userIdAdapter = moshi.adapter(String::class.java, commonAnnotations, "userId")
        this.rotationHeartAdapter = moshi.adapter(Int::class.java, commonAnnotations, "rotationHeart")
        // joinUser gets whatever adapter Moshi resolves for MiniUser, so nested objects follow
        // that adapter's rules.
        this.joinUserAdapter = moshi.adapter(MiniUser::class.java, commonAnnotations, "joinUser")
    }

    override fun fromJson(reader: JsonReader): RotationUser? {
        var userId: String? = null
        var orderId: String? = null
        var rotationHeart: Int? = null
        var rotationStatus: Int? = null
        var joinUser: MiniUser? = null
        // Null after the loop means the key never appeared. A duplicate key overwrites the earlier
        // value.
        var sort: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's position in options, or -1 for a name not in the table.
            when (reader.selectName(this.options)) {
                // Unknown property: skip it
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    userId = this.userIdAdapter.fromJson(reader)
                    if (userId == null) {
                        // An explicit JSON null is rejected as soon as it is read, and the error
                        // names the field.
                        throw Util.unexpectedNull("userId", "userId", reader)
                    }
                }

                1 -> {
                    // orderId reuses the String delegate built for userId.
                    orderId = this.userIdAdapter.fromJson(reader)
                    if (orderId == null) {
                        throw Util.unexpectedNull("orderId", "orderId", reader)
                    }
                }

                2 -> {
                    rotationHeart = this.rotationHeartAdapter.fromJson(reader)
                    if (rotationHeart == null) {
                        throw Util.unexpectedNull("rotationHeart", "rotationHeart", reader)
                    }
                }

                3 -> {
                    // rotationStatus and sort both reuse the Int delegate created under the name
                    // rotationHeart.
                    rotationStatus = this.rotationHeartAdapter.fromJson(reader)
                    if (rotationStatus == null) {
                        throw Util.unexpectedNull("rotationStatus", "rotationStatus", reader)
                    }
                }

                4 -> {
                    joinUser = this.joinUserAdapter.fromJson(reader)
                    if (joinUser == null) {
                        throw Util.unexpectedNull("joinUser", "joinUser", reader)
                    }
                }

                5 -> {
                    sort = this.rotationHeartAdapter.fromJson(reader)
                    if (sort == null) {
                        throw Util.unexpectedNull("sort", "sort", reader)
                    }
                }
            }
        }
        reader.endObject()
        // Each field is checked in declaration order and the first missing one throws. With
        // orderId and sort both absent, the error names orderId. Every field is required, so none
        // is allowed to stay null.
        for ((paramName, propertyName) in arrayOf(
            "userId" to "userId",
            "orderId" to "orderId",
            "rotationHeart" to "rotationHeart",
            "rotationStatus" to "rotationStatus",
            "joinUser" to "joinUser",
            "sort" to "sort"
        )) {
            when (paramName) {
                "userId" -> if (userId == null) {
                    throw Util.missingProperty(propertyName, paramName, reader)
                }
                "orderId" -> if (orderId == null) {
                    throw Util.missingProperty(propertyName, paramName, reader)
                }
                "rotationHeart" -> if (rotationHeart == null) {
                    throw Util.missingProperty(propertyName, paramName, reader)
                }
                "rotationStatus" -> if (rotationStatus == null) {
                    throw Util.missingProperty(propertyName, paramName, reader)
                }
                "joinUser" -> if (joinUser == null) {
                    throw Util.missingProperty(propertyName, paramName, reader)
                }
                "sort" -> if (sort == null) {
                    throw Util.missingProperty(propertyName, paramName, reader)
                }
            }
        }
        // None of these can be null here, because the loop above throws for any field still null.
        val userIdValue = userId!!

        val orderIdValue = orderId!!

        val rotationHeartValue = rotationHeart!!
        val rotationStatusValue = rotationStatus!!

        val joinUserValue = joinUser!!

        val sortValue = sort!!
        return RotationUser(
            userId = userIdValue,
            orderId = orderIdValue,
            rotationHeart = rotationHeartValue,
            rotationStatus = rotationStatusValue,
            joinUser = joinUserValue,
            sort = sortValue
        )
    }

    override fun toJson(writer: JsonWriter, value: RotationUser?) {
        // Writing a null value throws. Nullable RotationUser values need this adapter wrapped with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("userId")
        this.userIdAdapter.toJson(writer, value.userId)
        writer.name("orderId")
        this.userIdAdapter.toJson(writer, value.orderId)
        writer.name("rotationHeart")
        this.rotationHeartAdapter.toJson(writer, value.rotationHeart)
        writer.name("rotationStatus")
        this.rotationHeartAdapter.toJson(writer, value.rotationStatus)
        writer.name("joinUser")
        // The nested MiniUser is written through its delegate as a JSON object under joinUser.
        this.joinUserAdapter.toJson(writer, value.joinUser)
        writer.name("sort")
        this.rotationHeartAdapter.toJson(writer, value.sort)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity of 34 is the result's length: 21 characters for "GeneratedJsonAdapter(", 12
        // for "RotationUser" and 1 for the parenthesis.
        return buildString(34) {
            append("GeneratedJsonAdapter(").append("RotationUser").append(')')
        }
    }
}
