/*
 * Shows received goods in a diffed list: onCreateViewHolder inflates the shared order item layout
 * into an inner holder, and each bind fills the cover and content, asks
 * OrderStateTexts.receiveState for the state and content lines, then branches on item.status to
 * pick which sections appear. The inner holder reads the adapter's fragmentManager, lifecycleOwner
 * and listener directly, so all rows share them. Row identity and change checks come from
 * ReceiveGoodsDiffCallback.
 */
package goodsorder

import text.OrderStateTexts
import text.TimeFormats
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.goodsstate.ReceiveErrorCodes
import app.paging.BaseDiffListAdapter
import coil.load
import com.norritix.zp.R
import com.norritix.zp.data.model.ReceiveGoodsData
import com.norritix.zp.view.GoodsOrderBottomMultiButtonView
import imageurl.ImageUrlUtils
import ui.binding.GoodsOrderItemBinding

class ReceiveGoodsAdapter(
    private val fragmentManager: FragmentManager,
    private val lifecycleOwner: LifecycleOwner,
) : BaseDiffListAdapter<ReceiveGoodsData>(DIFF_CALLBACK) {
    companion object {
        private val DIFF_CALLBACK = ReceiveGoodsDiffCallback()
    }

    /**
     * Read at bind time, so a listener set after rows are bound reaches those rows only when they
     * bind again.
     */
    var listener: GoodsOrderBottomMultiButtonView.Listener? = null
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = GoodsOrderItemBinding.inflate(inflater, parent)
        return ReceiveGoodsViewHolder(binding)
    }

    inner class ReceiveGoodsViewHolder(private val binding: GoodsOrderItemBinding) :
        BaseGoodsViewHolder<ReceiveGoodsData>(binding, fragmentManager, lifecycleOwner) {
        override fun bind(item: ReceiveGoodsData) {
            super.bind(item)
            val goods = item.goods
            // Cover choice: a non-empty video cover wins, else the first image's url, else an
            // empty string; e.g. no video and images [a, b] gives a's url.
            val url: String? = if (goods.imageList.isNullOrEmpty()) "" else {
                goods.imageList.first().fileUrl
            }
            val coverUrl = if (goods.video?.coverUrl.isNullOrEmpty()) {
                url // 普通物品已有
            } else {
                // 视频
                goods.video?.coverUrl
            }
            // The same drawable serves as placeholder and error image, so an empty or failing
            // cover url shows it too.
            binding.cover.load(ImageUrlUtils.formatUrl(1, coverUrl)) {
                placeholder(R.drawable.place_order)
                error(R.drawable.place_order)
            }
            binding.text.text = goods.content
            val pair = OrderStateTexts.receiveState(getContext2(), item)
            val stateText = pair.first
            val contentText = pair.second
            // A status that is none of 10, 20, 30, 40, 50 and not in ReceiveErrorCodes.errorCodes
            // leaves only cover and text visible.
            when (item.status) {
                10 -> {
                    val lotteryRule = item.lotteryRule
                    // The lottery line appears only when enough have joined and
                    // TimeFormats.remaining gives a non-null value; e.g. joinNum 5 with minNum 5
                    // passes the check, joinNum 4 does not.
                    if (lotteryRule.joinNum >= lotteryRule.minNum) {
                        TimeFormats.remaining(lotteryRule.endTime, false)?.let {
                            val lotteryText = getContext2().getString(R.string.lottery_success, it)
                            binding.topLayout.visibility = View.VISIBLE
                            binding.lineTop.visibility = View.VISIBLE
                            binding.applyCollectionState.visibility = View.VISIBLE
                            binding.applyCollectionState.text = lotteryText
                        }
                    }
                    showStateText(stateText)
                    showContentState(contentText)
                    bindBottomButtons(receiveData = item, listener = listener)
                }

                20 -> {
                    showStateText(stateText)
                    showContentState(contentText)
                    bindBottomButtons(receiveData = item, listener = listener)
                }

                30 -> {
                    // Express status 10, 15 or 20 shows the sender; 5 shows the content-state icon
                    // only when rotationStatus is 1; any other value adds neither.
                    when (item.expressInfo.status) {
                        10, 15, 20 ->
                            bindUserInfo(sender = item.sender)

                        5 ->
                            if (item.rotationStatus == 1) {
                                binding.contentStateIcon.visibility = View.VISIBLE
                                binding.contentStateIcon.setOnClickListener(RotationClickListener(0))
                            }
                    }
                    showStateText(stateText)
                    showContentState(contentText)
                    bindBottomButtons(receiveData = item, listener = listener)
                }

                40 -> {
                    bindUserInfo(sender = item.sender)
                    showStateText(stateText)
                    showContentState(contentText)
                    bindBottomButtons(receiveData = item, listener = listener)
                }

                50 -> {
                    bindUserInfo(sender = item.sender)
                    showStateText(stateText)
                    showContentState(contentText)
                    bindBottomButtons(receiveData = item, listener = listener)
                }

                in ReceiveErrorCodes.errorCodes -> {
                    // Error rows show no state text; an empty close reason leaves the top area
                    // hidden too, so only the bottom buttons may appear.
                    if (item.closeReason.isNotEmpty()) {
                        showCloseReason(fragmentManager, item.closeReason)
                    }
                    bindBottomButtons(receiveData = item, listener = listener)
                }
            }
        }
    }
}
