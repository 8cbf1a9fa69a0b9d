package app.common

/** Text of an SDK reply: a value quoted as "value" loses its quotes. */
object TextHelper {
    @JvmStatic
    fun normalize(value: String?): String {
        var text = value ?: return ""
        if (text.startsWith("\"")) text = text.substring(1)
        if (text.endsWith("\"")) text = text.substring(0, text.length - 1)
        return text
    }
}
