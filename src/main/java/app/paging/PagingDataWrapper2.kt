package app.paging

import androidx.lifecycle.MutableLiveData
import androidx.paging.PagingData
import androidx.paging.filter
import androidx.paging.insertFooterItem
import androidx.paging.insertHeaderItem
import androidx.paging.map

/**
 * predicate matches an event value to an item; predicate2 matches an id to an item.
 */
internal class PagingDataWrapper2<Value : Any, ID : Any>(
    private val pagingData: MutableLiveData<PagingData<Value>>,
    private val predicate: (Value, Value) -> Boolean,
    private val predicate2: (ID, Value) -> Boolean,
) {

    private val observer: PagingSourceKey

    /**
     * observeForever has no lifecycle, so the observer stays registered until removeObserver is
     * called with it.
     */
    init {
        observer = PagingSourceKey()
        pagingData.observeForever(observer)
    }

    // Applies the event to the current paging data; does nothing while there is none.
    fun doPagingViewEvent(event: PagingViewEvent<Value, ID>) {
        val current = pagingData.value ?: return
        when (event) {
            is PagingViewEvent.Remove -> {
                // Drops every item matching the event value, not just the first.
                pagingData.value = current.filter { item ->
                    !predicate(event.value, item)
                }
            }

            is PagingViewEvent.RemoveById -> {
                pagingData.value = current.filter { item ->
                    !predicate2(event.id, item)
                }
            }

            is PagingViewEvent.Edit -> {
                // Each match is replaced by the event value itself, not merged with the item.
                pagingData.value = current.map { item ->
                    if (predicate(event.value, item)) event.value else item
                }
            }

            is PagingViewEvent.EditById -> {
                // The transform runs only on items whose id matches.
                pagingData.value = current.map { item ->
                    if (predicate2(event.id, item)) event.editById(item) else item
                }
            }

            is PagingViewEvent.InsertHeaderItem -> {
                // Each insert wraps the current data, so repeating the event adds another header.
                pagingData.value = current.insertHeaderItem(item = event.value)
            }

            is PagingViewEvent.InsertFooterItem -> {
                pagingData.value = current.insertFooterItem(item = event.value)
            }
        }
    }

    /**
     * Base fields are nullable; each subclass makes non-null the one it needs. Only EditById sets
     * transform.
     */
    sealed class PagingViewEvent<Value : Any, ID : Any>(
        open val value: Value? = null,
        open val id: ID? = null,
        val transform: ((Value) -> Value)? = null,
    ) {
        data class Edit<Value : Any, ID : Any>(
            override val value: Value,
        ) : PagingViewEvent<Value, ID>(value = value)

        data class Remove<Value : Any, ID : Any>(
            override val value: Value,
        ) : PagingViewEvent<Value, ID>(value = value)

        data class InsertHeaderItem<Value : Any, ID : Any>(
            override val value: Value,
        ) : PagingViewEvent<Value, ID>(value = value)

        data class RemoveById<Value : Any, ID : Any>(
            override val id: ID,
        ) : PagingViewEvent<Value, ID>(id = id)

        data class InsertFooterItem<Value : Any, ID : Any>(
            override val value: Value,
        ) : PagingViewEvent<Value, ID>(value = value)

        data class EditById<Value : Any, ID : Any>(
            override val id: ID,
            val editById: (Value) -> Value,
        ) : PagingViewEvent<Value, ID>(id = id, transform = editById)
    }
}
