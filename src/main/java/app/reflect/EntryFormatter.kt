/*
 * Turns a map entry into key=value text, printing array values element by element, and can be used
 * wherever a (Map.Entry) -> CharSequence function is expected.
 */
package app.reflect

/** 判断输入类型，根据不同类型返回对应的字符串表示形式。 */

object EntryFormatter : Function1<Map.Entry<String, Any>, CharSequence> {
    override operator fun invoke(entry: Map.Entry<String, Any>): CharSequence {
        val (key, value) = entry
        // Primitive arrays need one branch each because they share no supertype; a key n holding
        // IntArray [1, 2] gives n=[1, 2].
        val valueString = when (value) {
            is BooleanArray -> value.contentToString()
            is CharArray -> value.contentToString()
            is ByteArray -> value.contentToString()
            is ShortArray -> value.contentToString()
            is IntArray -> value.contentToString()
            is FloatArray -> value.contentToString()
            is LongArray -> value.contentToString()
            is DoubleArray -> value.contentToString()
            is kotlin.Array<*> -> value.contentToString()
            else -> value.toString()
        }
        return "$key=$valueString"
    }
}
