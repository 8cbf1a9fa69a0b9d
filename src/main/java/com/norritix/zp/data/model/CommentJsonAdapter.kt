/*
 * Converts Comment objects to and from JSON with Moshi. fromJson reads keys in any order into
 * local variables and checks the required ones after the object ends. It then builds a Comment
 * through the primary constructor, or, when likeStatus was absent, through Kotlin's defaulting
 * constructor found by reflection. toJson writes all ten properties in a fixed order, using
 * per-type adapters taken once from the Moshi instance when the adapter is built. Because
 * subComments is a CommentListData that again holds Comments, reading and writing can recurse
 * through the nested adapters.
 */
package com.norritix.zp.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * ClassName: CommentJsonAdapter
 *
 */
class CommentJsonAdapter(moshi: Moshi) : JsonAdapter<Comment>() {
  /**
   * Key names in the order whose indexes selectName returns; the when branches in fromJson match
   * on these indexes, so inserting a name shifts every later case.
   */
  private val options: JsonReader.Options =
    JsonReader.Options.of(
      "commentId", "content", "user", "toUser", "createTime", "taskFinish", "subComments",
      "likeNum", "likeStatus", "imageList"
    )

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "commentId")

  private val userAdapter: JsonAdapter<SimpleUser> = moshi.adapter(SimpleUser::class.java, emptySet(),
      "user")

  /**
   * Same SimpleUser lookup as userAdapter but typed nullable, because fromJson keeps a JSON null
   * for toUser while it rejects one for user.
   */
  private val toUserAdapter: JsonAdapter<SimpleUser?> = moshi.adapter(SimpleUser::class.java, emptySet(),
      "toUser")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(),
      "createTime")

  private val taskFinishAdapter: JsonAdapter<TaskFinishData?> =
      moshi.adapter(TaskFinishData::class.java, emptySet(), "taskFinish")

  private val subCommentsAdapter: JsonAdapter<CommentListData?> =
      moshi.adapter(CommentListData::class.java, emptySet(), "subComments")

  /**
   * Shared by likeNum and likeStatus.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "likeNum")

  private val imageListAdapter: JsonAdapter<List<Image>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Image::class.java), emptySet(),
          "imageList")

  @Volatile
  private var constructorCache: Constructor<Comment>? = null

  override fun fromJson(reader: JsonReader): Comment {
    var commentId: String? = null
    var content: String? = null
    var user: SimpleUser? = null
    var toUser: SimpleUser? = null
    var createTime: Long? = null
    var taskFinish: TaskFinishData? = null
    var subComments: CommentListData? = null
    var likeNum: Int? = null
    // likeStatus starts non-null so it can still be passed to the defaulting constructor when the
    // key is absent; bit 8 of mask0 then makes that constructor apply Comment's declared default
    // instead.
    var likeStatus: Int? = 0
    var imageList: List<Image>? = null
    // Bit mask for the defaulting constructor: -1 has every bit set, meaning every defaultable
    // parameter uses its default, and only likeStatus, parameter index 8, has its bit cleared when
    // it is read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown keys are skipped together with their values, so extra fields do not fail
          // parsing.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A present but null required value fails here at once, while a missing one fails after
          // endObject; a repeated key overwrites the earlier value.
          commentId = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("commentId", "commentId", reader)
        }
        1 -> {
          content = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("content", "content", reader)
        }
        2 -> {
          user = userAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("user", "user", reader)
        }
        // Optional: a JSON null or an absent key both leave toUser null.
        3 -> toUser = toUserAdapter.fromJson(reader)
        4 -> createTime = longAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("createTime", "createTime", reader)
        5 -> taskFinish = taskFinishAdapter.fromJson(reader)
        6 -> subComments = subCommentsAdapter.fromJson(reader)
        7 -> likeNum = intAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("likeNum", "likeNum", reader)
        8 -> {
          likeStatus = intAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("likeStatus", "likeStatus", reader)
          // -257 is ~256, so this clears bit 8 to record that likeStatus was supplied.
          mask0 = mask0 and -257
        }
        9 -> imageList = imageListAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    // Example: with likeStatus present, mask0 becomes -1 and -257 = -257 and the plain constructor
    // is used; without it mask0 stays -1, bit 8 remains set, and the reflective path lets Comment
    // fill in its own likeStatus default.
    return if (mask0 == -257) {
      Comment(
        commentId = commentId ?: throw Util.missingProperty("commentId", "commentId", reader),
        content = content ?: throw Util.missingProperty("content", "content", reader),
        user = user ?: throw Util.missingProperty("user", "user", reader),
        toUser = toUser,
        createTime = createTime ?: throw Util.missingProperty("createTime", "createTime", reader),
        taskFinish = taskFinish,
        subComments = subComments,
        likeNum = likeNum ?: throw Util.missingProperty("likeNum", "likeNum", reader),
        likeStatus = likeStatus!!,
        imageList = imageList
      )
    } else {
      // The parameter types mirror Comment's ten properties, followed by the Int mask and the
      // marker type that Kotlin's defaulting constructor takes; any change to Comment's properties
      // must be matched here.
      val localConstructor: Constructor<Comment> = this.constructorCache ?:
          Comment::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          SimpleUser::class.java, SimpleUser::class.java, Long::class.javaPrimitiveType,
          TaskFinishData::class.java, CommentListData::class.java, Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, List::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorCache = it }
      // Required properties are still checked on this path; the trailing null fills the marker
      // parameter.
      localConstructor.newInstance(
          commentId ?: throw Util.missingProperty("commentId", "commentId", reader),
          content ?: throw Util.missingProperty("content", "content", reader),
          user ?: throw Util.missingProperty("user", "user", reader),
          toUser,
          createTime ?: throw Util.missingProperty("createTime", "createTime", reader),
          taskFinish,
          subComments,
          likeNum ?: throw Util.missingProperty("likeNum", "likeNum", reader),
          likeStatus,
          imageList,
          mask0, null
      )
    }
  }

  /**
   * Throws instead of writing a null Comment; whether null property values appear in the output
   * depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: Comment?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("commentId")
    stringAdapter.toJson(writer, value_.commentId)
    writer.name("content")
    stringAdapter.toJson(writer, value_.content)
    writer.name("user")
    userAdapter.toJson(writer, value_.user)
    writer.name("toUser")
    toUserAdapter.toJson(writer, value_.toUser)
    writer.name("createTime")
    longAdapter.toJson(writer, value_.createTime)
    writer.name("taskFinish")
    taskFinishAdapter.toJson(writer, value_.taskFinish)
    writer.name("subComments")
    subCommentsAdapter.toJson(writer, value_.subComments)
    writer.name("likeNum")
    intAdapter.toJson(writer, value_.likeNum)
    writer.name("likeStatus")
    intAdapter.toJson(writer, value_.likeStatus)
    writer.name("imageList")
    imageListAdapter.toJson(writer, value_.imageList)
    writer.endObject()
  }

  override fun toString(): String {
    // 29 is the exact length: 21 characters of prefix, 7 for the type name and 1 for the closing
    // parenthesis.
    return StringBuilder(29).apply {
      append("GeneratedJsonAdapter(").append("Comment").append(')')
    }.toString()
  }
}
