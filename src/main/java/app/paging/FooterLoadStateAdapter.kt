package app.paging

import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter

/**
 * The footer row of a paged list: a spinner while a page loads, a retry text after an error, and
 * the end text (messageResId, or the default one) once the list is complete.
 */
class FooterLoadStateAdapter(
    private val layoutType: Int = 0,
    @StringRes private val messageResId: Int? = null,
    private val retry: () -> Unit,
) : LoadStateAdapter<LoadMoreViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, loadState: LoadState): LoadMoreViewHolder =
        LoadMoreViewHolder(parent, layoutType, messageResId, retry)

    override fun onBindViewHolder(holder: LoadMoreViewHolder, loadState: LoadState) {
        holder.bind(loadState)
    }

    /** The end of the list shows too, so the user sees that nothing more comes. */
    override fun displayLoadStateAsItem(loadState: LoadState): Boolean =
        loadState is LoadState.Loading || loadState is LoadState.Error ||
            (loadState is LoadState.NotLoading && loadState.endOfPaginationReached)
}
