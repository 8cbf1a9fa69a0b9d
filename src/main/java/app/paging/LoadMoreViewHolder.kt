package app.paging

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import androidx.paging.LoadState
import androidx.recyclerview.widget.RecyclerView
import app.di.ViewClickHandler
import com.norritix.zp.R

/**
 * The row is inflated without attaching it; RecyclerView attaches it itself. messageResId may be
 * null.
 */
class LoadMoreViewHolder(
    parent: ViewGroup,
    private val layoutType: Int,
    @StringRes private val messageResId: Int?,
    @JvmField val retryListener: () -> Unit,
) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(R.layout.item_load_more, parent, false)
) {

    private val progressBar: ProgressBar = itemView.findViewById<ProgressBar>(R.id.progress_bar)!!
    private val messageText: TextView = itemView.findViewById<TextView>(R.id.text_message)!!

    /**
     * Loading shows the spinner; an error shows the retry text, and a tap on the row retries; the
     * end of the list shows messageResId (or the default end text).
     */
    fun bind(loadState: LoadState) {
        progressBar.isVisible = loadState is LoadState.Loading
        messageText.isVisible = loadState !is LoadState.Loading
        if (loadState is LoadState.Error) {
            messageText.setText(R.string.load_more_retry)
            itemView.setOnClickListener(ViewClickHandler(12, this))
        } else {
            messageText.setText(messageResId?.takeIf { it != UNSET } ?: R.string.load_more_end)
            itemView.setOnClickListener(null)
        }
    }

    companion object {
        const val UNSET: Int = 0
    }
}
