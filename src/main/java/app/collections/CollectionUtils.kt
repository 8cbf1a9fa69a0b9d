/*
 * Small collection helpers: an order-keeping union that may reuse its first argument, and a filter
 * that drops null and Item.Empty entries into a CompactList.
 */
package app.collections

import items.Item
import lists.CompactList

object CollectionUtils {
    fun <T> union(collection1: Collection<T>?, collection: Collection<T>): Collection<T>? {
        return if (collection.isEmpty()) collection1
        else if (collection1 == null) collection
        else if (collection1 is LinkedHashSet<T>) {
            // When the first argument is already a LinkedHashSet it is mutated in place and
            // returned, so the caller's set changes.
            collection1.addAll(collection)
            collection1
        } else {
            val values: LinkedHashSet<T> = LinkedHashSet(collection1)
            values.addAll(collection)
            values
        }
    }

    fun filterValid(list: ArrayList<Item?>): CompactList<Item?> {
        return list.filterTo(CompactList()) {
            it != null && it !== Item.Empty
        }
    }
}
