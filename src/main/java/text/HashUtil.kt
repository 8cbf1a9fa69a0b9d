package text

/** Topic texts: a topic name shown with its mark, e.g. "#" and "Books" give "#Books". */
object HashUtil {
    @JvmStatic
    fun withPrefix(prefix: String, text: String?): String = prefix + (text ?: "")
}
