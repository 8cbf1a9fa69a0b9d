package app.text

/** The end of a data class's toString: the last value and the closing text appended. */
object StringBuilderUtil {
    @JvmStatic
    fun h(builder: StringBuilder, value: Any?, suffix: String): String =
        builder.append(value).append(suffix).toString()
}
