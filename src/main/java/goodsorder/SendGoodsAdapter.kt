/*
 * Shows sent goods in a diffed list, mirroring the received adapter: each bind fills cover and
 * content, takes state and content lines from OrderStateTexts.sendState, then branches to choose
 * the visible sections. Unlike the received side it branches on goods.status rather than the
 * item's own status, and shows the receiver instead of the sender. The inner holder uses the
 * adapter's fragmentManager, lifecycleOwner and listener, and SendGoodsDiffCallback decides row
 * identity.
 */
package goodsorder

import text.OrderStateTexts
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.goodsstate.ErrorCodes
import app.paging.BaseDiffListAdapter
import coil.load
import com.norritix.zp.R
import com.norritix.zp.data.model.SendGoodsData
import com.norritix.zp.view.GoodsOrderBottomMultiButtonView
import imageurl.ImageUrlUtils
import ui.binding.GoodsOrderItemBinding

class SendGoodsAdapter(
    private val fragmentManager: FragmentManager,
    private val lifecycleOwner: LifecycleOwner
) : BaseDiffListAdapter<SendGoodsData>(DIFF_CALLBACK) {
    companion object {
        private val DIFF_CALLBACK = SendGoodsDiffCallback()
    }

    /**
     * Read at bind time, so changing it affects only rows bound afterwards.
     */
    var listener: GoodsOrderBottomMultiButtonView.Listener? = null
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = GoodsOrderItemBinding.inflate(inflater, parent)
        return SendGoodsViewHolder(binding)
    }

    inner class SendGoodsViewHolder(private val binding: GoodsOrderItemBinding) :
        BaseGoodsViewHolder<SendGoodsData>(binding, fragmentManager, lifecycleOwner) {
        override fun bind(item: SendGoodsData) {
            super.bind(item)
            val goods = item.goods
            // Cover choice: a non-empty video cover wins, else the first image's url, else an
            // empty string; e.g. an empty video cover with one image gives that image's url.
            val url: String? = if (goods.imageList.isNullOrEmpty()) "" else {
                goods.imageList.first().fileUrl
            }
            val coverUrl = if (goods.video?.coverUrl.isNullOrEmpty()) {
                url // 普通物品已有
            } else {
                // 视频
                goods.video?.coverUrl
            }
            // Both placeholder and error use place_order, so a blank or failing url still shows an
            // image.
            binding.cover.load(ImageUrlUtils.formatUrl(1, coverUrl)) {
                placeholder(R.drawable.place_order)
                error(R.drawable.place_order)
            }
            binding.text.text = goods.content
            val pair = OrderStateTexts.sendState(getContext2(), item)
            val stateText = pair.first
            val contentText = pair.second
            // Statuses 10, 20, 30 and 40 show only state texts and buttons; 45, 50 and 60 add the
            // receiver's info; a status matching nothing leaves only cover and text.
            when (goods.status) {
                10 -> {
                    showStateText(stateText)
                    showContentState(contentText)
                    bindBottomButtons(sendData = item, listener = listener)
                }

                20 -> {
                    showStateText(stateText)
                    showContentState(contentText)
                    bindBottomButtons(sendData = item, listener = listener)
                }

                30 -> {
                    showStateText(stateText)
                    showContentState(contentText)
                    bindBottomButtons(sendData = item, listener = listener)
                }

                40 -> {
                    showStateText(stateText)
                    showContentState(contentText)
                    bindBottomButtons(sendData = item, listener = listener)
                }

                45 -> {
                    bindUserInfo(receiver = item.receiver)
                    showStateText(stateText)
                    showContentState(contentText)
                    bindBottomButtons(sendData = item, listener = listener)
                }

                50 -> {
                    bindUserInfo(receiver = item.receiver)
                    showStateText(stateText)
                    showContentState(contentText)
                    bindBottomButtons(sendData = item, listener = listener)
                }

                60 -> {
                    bindUserInfo(receiver = item.receiver)
                    showStateText(stateText)
                    showContentState(contentText)
                    bindBottomButtons(sendData = item, listener = listener)
                }

                in ErrorCodes.errorCodes -> {
                    // Error rows skip state text; with an empty close reason only the bottom bar
                    // may show.
                    if (item.closeReason.isNotEmpty()) {
                        showCloseReason(fragmentManager, item.closeReason)
                    }
                    bindBottomButtons(sendData = item, listener = listener)
                }
            }
        }
    }
}
