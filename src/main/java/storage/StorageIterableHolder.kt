/*
 * Triggers the manager's load on construction and exposes an item list that is always empty.
 */
package storage

import manager.StorageManager

class StorageIterableHolder(storageManager: StorageManager) : StorageIterable {
    @JvmField
    val items: Iterable<Any>

    init {
        items = emptyList()
        storageManager.load()
    }
}
