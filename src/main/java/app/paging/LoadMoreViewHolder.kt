package app.paging

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView
import com.norritix.zp.R

/**
 * The row is inflated without attaching it; RecyclerView attaches it itself. messageResId may be
 * null.
 */
internal class LoadMoreViewHolder(
    parent: ViewGroup,
    private val layoutType: Int,
    @StringRes private val messageResId: Int?,
    private val retryListener: () -> Unit,
) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(R.layout.item_load_more, parent, false)
) {

    private val progressBar: ProgressBar = itemView.findViewById(R.id.progress_bar)
    private val messageText: TextView = itemView.findViewById(R.id.text_message)

    companion object {
        private const val UNSET: Int = 0
    }
}
