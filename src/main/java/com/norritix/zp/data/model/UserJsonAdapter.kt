/*
 * Converts User objects to and from JSON with Moshi. fromJson reads the object's names one at a
 * time, matches each against the options table and hands the value to the sub-adapter for its
 * type, building the User only after the closing brace. toJson writes the same twelve names back
 * in table order. Ten properties must be present and non-null, while avatarFrame and official may
 * be null or absent.
 */
package com.norritix.zp.data.model

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class UserJsonAdapter (
  moshi: Moshi
) : JsonAdapter<User>() {
  /**
   * The position of each name here is the index selectName returns, so the when branches in
   * fromJson rely on this order; for example "level" is index 4 and "official" is index 11.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("userId", "nickname",
      "avatar", "sign", "level", "isPrivate", "userType", "friends", "goods", "community",
      "avatarFrame", "official")

  /**
   * One String adapter is shared by userId, nickname, avatar and sign.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "userId")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "level")

  private val friendsAdapter: JsonAdapter<Friends> = moshi.adapter(Friends::class.java,
      emptySet(), "friends")

  private val goodsCountInfoAdapter: JsonAdapter<GoodsCountInfo> =
      moshi.adapter(GoodsCountInfo::class.java, emptySet(), "goods")

  private val communityAdapter: JsonAdapter<Community> = moshi.adapter(Community::class.java,
      emptySet(), "community")

  private val avatarFrameAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "avatarFrame")

  private val officialAdapter: JsonAdapter<Official?> = moshi.adapter(Official::class.java,
      emptySet(), "official")

  /**
   * Every local starts null, so after the loop null means the name never appeared, and a repeated
   * name overwrites the earlier value. For example, {"userId":"7","extra":1} stores userId and
   * skips "extra" through the -1 branch. It then fails in the constructor call on nickname, the
   * first required property still null.
   */
  override fun fromJson(reader: JsonReader): User {
    var userId: String? = null
    var nickname: String? = null
    var avatar: String? = null
    var sign: String? = null
    var level: Int? = null
    var isPrivate: Int? = null
    var userType: Int? = null
    var friends: Friends? = null
    var goods: GoodsCountInfo? = null
    var community: Community? = null
    var avatarFrame: String? = null
    var official: Official? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for a required property fails here at once, with an unexpected-null error
        // rather than the missing-property error raised after the loop.
        0 -> userId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId",
            "userId", reader)

        1 -> nickname = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nickname",
            "nickname", reader)

        2 -> avatar = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("avatar",
            "avatar", reader)

        3 -> sign = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sign", "sign",
            reader)

        4 -> level = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("level", "level",
            reader)

        5 -> isPrivate = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isPrivate",
            "isPrivate", reader)

        6 -> userType = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userType",
            "userType", reader)

        7 -> friends = friendsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("friends",
            "friends", reader)

        8 -> goods = goodsCountInfoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("goods",
            "goods", reader)

        9 -> community = communityAdapter.fromJson(reader) ?: throw Util.unexpectedNull("community",
            "community", reader)

        // The last two properties have no check, so null and absence both leave them null in the
        // User.
        10 -> avatarFrame = avatarFrameAdapter.fromJson(reader)
        11 -> official = officialAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return User(
        userId = userId ?: throw Util.missingProperty("userId", "userId", reader),
        nickname = nickname ?: throw Util.missingProperty("nickname", "nickname", reader),
        avatar = avatar ?: throw Util.missingProperty("avatar", "avatar", reader),
        sign = sign ?: throw Util.missingProperty("sign", "sign", reader),
        level = level ?: throw Util.missingProperty("level", "level", reader),
        isPrivate = isPrivate ?: throw Util.missingProperty("isPrivate", "isPrivate", reader),
        userType = userType ?: throw Util.missingProperty("userType", "userType", reader),
        friends = friends ?: throw Util.missingProperty("friends", "friends", reader),
        goods = goods ?: throw Util.missingProperty("goods", "goods", reader),
        community = community ?: throw Util.missingProperty("community", "community", reader),
        avatarFrame = avatarFrame,
        official = official)
  }

  /**
   * Writes all twelve names in the options order, each through the same sub-adapter fromJson uses.
   * A null User is rejected, so a caller that must write null has to wrap this adapter with
   * nullSafe().
   */
  override fun toJson(writer: JsonWriter, value: User?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("userId")
    stringAdapter.toJson(writer, value.userId)
    writer.name("nickname")
    stringAdapter.toJson(writer, value.nickname)
    writer.name("avatar")
    stringAdapter.toJson(writer, value.avatar)
    writer.name("sign")
    stringAdapter.toJson(writer, value.sign)
    writer.name("level")
    intAdapter.toJson(writer, value.level)
    writer.name("isPrivate")
    intAdapter.toJson(writer, value.isPrivate)
    writer.name("userType")
    intAdapter.toJson(writer, value.userType)
    writer.name("friends")
    friendsAdapter.toJson(writer, value.friends)
    writer.name("goods")
    goodsCountInfoAdapter.toJson(writer, value.goods)
    writer.name("community")
    communityAdapter.toJson(writer, value.community)
    writer.name("avatarFrame")
    avatarFrameAdapter.toJson(writer, value.avatarFrame)
    writer.name("official")
    officialAdapter.toJson(writer, value.official)
    writer.endObject()
  }

  /**
   * The capacity 26 is the exact length of the result: 21 characters of prefix, 4 for "User" and 1
   * for the closing parenthesis.
   */
  override fun toString(): String = buildString(26) {
    append("GeneratedJsonAdapter(").append("User").append(')')
  }
}
