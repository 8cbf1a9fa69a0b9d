package converter

import org.json.JSONArray

/**
 * Room type converter for the List<String> columns of publish_goods_draft (images, type), stored
 * as JSON array text. The list-to-text direction is inlined in PublishGoodsDraftInsertAdapter.
 */
class StringListConverter {
    companion object {
        /**
         * All or nothing: null, invalid JSON or any non-String element, such as [1,"a"] or a JSON
         * null, gives an empty list.
         */
        @JvmStatic
        fun toList(data: String?): List<String> {
            if (data == null) return emptyList()
            return try {
                val array = JSONArray(data)
                List(array.length()) { array[it] as String }
            } catch (e: Exception) {
                emptyList()
            }
        }
    }
}
