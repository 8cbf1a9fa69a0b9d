/*
 * Single-row adapter that shows a list hint chosen by the mutable state field. Its retry action is
 * wired to the onRetry callback. Every bind gives the row a minimum height of half the viewport
 * minus 90dp.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.paging.SingleItemAdapter
import com.norritix.zp.R
import ui.binding.HintItemBinding
import app.util3.ViewScreenUtils

class HintAdapter(
    private val viewportHeight: Int
) : SingleItemAdapter() {

    /**
     * 0 is set before the first page loads, 1 shows the empty-list hint and 2 the default hint
     * with retry.
     * Other values leave the view as last bound.
     */
    var state = 0

    /**
     * Read when the retry action fires, not when it is bound, so reassigning it later still takes
     * effect. It defaults to a no-op.
     */
    @JvmField
    var onRetry: () -> Unit = {}

    override fun onCreateViewHolder(group: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = HintItemBinding.inflate(LayoutInflater.from(group.context), group, false)
        return HintViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as HintViewHolder

        val binding = holder.binding
        val root = binding.rootView
        // For example, a 1600px viewport where 90dp is 270px gives a 530px minimum height. A small
        // viewport can make the value negative.
        root.setMinHeight(viewportHeight / 2 - ViewScreenUtils.dpToPx(90))
        val hintView = binding.hintView
        // States 0 and 1 share the list icon and differ only in the string: friend_dynamic_hint
        // and hint_loading_retry.
        when (state) {
            0 -> {
                hintView.showHintResource(
                    R.string.friend_dynamic_hint,
                    R.drawable.ic_hint_list,
                    null
                )
            }

            1 -> {
                hintView.showHintResource(
                    R.string.hint_loading_retry,
                    R.drawable.ic_hint_list,
                    null
                )
            }

            2 -> {
                hintView.showDefaultHint {
                    onRetry.invoke()
                }
            }
        }
    }

    class HintViewHolder(val binding: HintItemBinding) :
        RecyclerView.ViewHolder(binding.root)
}
