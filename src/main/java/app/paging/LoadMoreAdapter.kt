/*
 * Keeps the rows in an AsyncListDiffer: every edit copies the current list, changes the copy and
 * submits it, and the rows change when the diff commits. Load states go to listeners on the main
 * thread. withLoadState makes a footer adapter one of those listeners and joins both adapters in a
 * ConcatAdapter.
 */
package app.paging

import androidx.lifecycle.LifecycleCoroutineScope
import androidx.paging.LoadState
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.DiffUtil
import com.norritix.zp.data.model.Comment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.concurrent.CopyOnWriteArrayList

abstract class LoadMoreAdapter<T, VH : RecyclerView.ViewHolder>(
    private val lifecycleScope: LifecycleCoroutineScope,
    diffCallback: DiffUtil.ItemCallback<T>,
) : RecyclerView.Adapter<VH>() {

    @Volatile
    private var loadState: LoadState? = null
    private val loadStateListeners = CopyOnWriteArrayList<(LoadState) -> Unit>()
    /**
     * Passing this lets the differ send row changes to this adapter when a diff commits.
     * getItemCount reads the differ's list, so the count changes at that commit, not at
     * submitList.
     */
    private val differ = AsyncListDiffer(this, diffCallback)

    var retryAction: (() -> Unit)? = null

    /**
     * Appends after the existing rows: [x] plus [a, b] gives [x, a, b]. hasLoadedAll becomes
     * endOfPaginationReached of the NotLoading state, which is sent before the list is submitted.
     */
    fun addItems(elements: List<T>, hasLoadedAll: Boolean) {
        val oldItems = differ.currentList.toMutableList()
        oldItems.addAll(elements)
        updateLoadState(LoadState.NotLoading(hasLoadedAll))
        differ.submitList(oldItems, null)
    }

    /**
     * A null state is stored but not sent. Each non-null state launches its own main-thread
     * coroutine to notify the listeners.
     */
    fun updateLoadState(loadState: LoadState?) {
        this.loadState = loadState
        if (loadState != null) {
            // Listeners are notified on the main thread.
            lifecycleScope.launch(Dispatchers.Main) {
                for (listener in loadStateListeners) {
                    listener(loadState)
                }
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun replaceComment(element: Comment, predicate: (T, Comment) -> Boolean) {
        val oldList: MutableList<T> = differ.currentList.toMutableList()
        val mapped: ArrayList<T> = ArrayList(oldList.size)
        for (item: T in oldList) {
            mapped += if (predicate(item, element)) element as T else item
        }
        differ.submitList(mapped, null)
    }

    /**
     * Only the first match is removed. With no match, the unchanged copy is still submitted.
     */
    fun removeFirstMatching(predicate: (T) -> Boolean) {
        val newList: MutableList<T> = differ.currentList.toMutableList()
        val removedItem: T? = newList.firstOrNull(predicate)
        if (removedItem != null) {
            newList.remove(removedItem)
        }
        differ.submitList(newList, null)
    }

    @Suppress("UNCHECKED_CAST")
    fun removeComment(comment: Comment) {
        val list: MutableList<T> = differ.currentList.toMutableList()
        list.remove(comment as T)
        differ.submitList(list, null)
    }

    @Suppress("UNCHECKED_CAST")
    fun insertComment(onCommitCallback: Runnable, comment: Comment) {
        val oldComments: MutableList<T> = differ.currentList.toMutableList()
        oldComments.add(0, comment as T)
        differ.submitList(oldComments, onCommitCallback)
    }

    /**
     * Each call adds a listener that is never removed, and the footer sees only states sent after
     * the call.
     */
    fun withLoadState(footerAdapter: FooterLoadStateAdapter): ConcatAdapter {
        loadStateListeners += { footerAdapter.loadState = it }

        return ConcatAdapter(this, footerAdapter)
    }

    override fun getItemCount(): Int = differ.currentList.size
}
