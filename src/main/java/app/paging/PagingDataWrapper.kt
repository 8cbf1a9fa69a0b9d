package app.paging

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.paging.PagingData
import androidx.paging.filter
import androidx.paging.insertFooterItem
import androidx.paging.insertHeaderItem
import androidx.paging.map

/**
 * Pages of source that a screen can edit in place (remove, replace, insert) without a reload.
 * The screen observes pagingData. predicate matches an event value to an item; predicate2
 * matches an id to an item.
 */
class PagingDataWrapper<Value : Any, ID : Any>(
    source: LiveData<PagingData<Value>>,
    private val predicate: (Value, Value) -> Boolean,
    private val predicate2: (ID, Value) -> Boolean,
) {

    /** Follows source; each event replaces its value with an edited copy. */
    val pagingData: MutableLiveData<PagingData<Value>> =
        MediatorLiveData<PagingData<Value>>().apply { addSource(source) { value = it } }

    /** Keeps pagingData (and so source) active; the owner removes it when it is cleared. */
    var observer: Observer<PagingData<Value>>? = null

    /**
     * observeForever has no lifecycle, so the observer stays registered until removeObserver is
     * called with it.
     */
    init {
        observer = Observer<PagingData<Value>> { }
        pagingData.observeForever(observer!!)
    }

    // Applies the event to the current paging data; does nothing while there is none.
    fun onViewEvent(event: PagingViewEvent<Value, ID>) {
        val current = pagingData.value ?: return
        when (event) {
            is PagingViewEvent.Remove -> {
                // Drops every item matching the event value, not just the first.
                pagingData.value = current.filter { item ->
                    !predicate(event.value, item)
                }
            }

            is PagingViewEvent.RemoveByIdEvent -> {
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

            is PagingViewEvent.EditByIdEvent -> {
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

    /** [onViewEvent] under the name the screens call. */
    fun onEvent(event: PagingViewEvent<Value, ID>) = onViewEvent(event)

    /** [onViewEvent] under the other name the screens call. */
    fun sendIntent(event: PagingViewEvent<Value, ID>) = onViewEvent(event)

    /** The id events under the other names the screens give them. */
    object ListViewIntent {
        fun <Value : Any, ID : Any> EditById(id: ID, editById: (Value) -> Value): PagingViewEvent<Value, ID> =
            PagingViewEvent.EditByIdEvent(id, editById)

        fun <Value : Any, ID : Any> RemoveById(id: ID): PagingViewEvent<Value, ID> =
            PagingViewEvent.RemoveByIdEvent(id)
    }

    /** The id events under the names the screens give them: Edit(id, transform), Remove(id). */
    object Event {
        fun <Value : Any, ID : Any> Edit(id: ID, editById: (Value) -> Value): PagingViewEvent<Value, ID> =
            PagingViewEvent.EditByIdEvent(id, editById)

        fun <Value : Any, ID : Any> Remove(id: ID): PagingViewEvent<Value, ID> =
            PagingViewEvent.RemoveByIdEvent(id)
    }

    /**
     * Base fields are nullable; each subclass makes non-null the one it needs. Only EditByIdEvent sets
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

        data class RemoveByIdEvent<Value : Any, ID : Any>(
            override val id: ID,
        ) : PagingViewEvent<Value, ID>(id = id)

        data class InsertFooterItem<Value : Any, ID : Any>(
            override val value: Value,
        ) : PagingViewEvent<Value, ID>(value = value)

        data class EditByIdEvent<Value : Any, ID : Any>(
            override val id: ID,
            val editById: (Value) -> Value,
        ) : PagingViewEvent<Value, ID>(id = id, transform = editById)
    }
}
