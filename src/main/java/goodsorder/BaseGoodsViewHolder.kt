/*
 * Base holder for one goods order row: bind hides every optional section of the shared item
 * layout, and subclasses then call the helpers below to reveal only what an item's status needs.
 * Subclass bind must call super.bind first, because the helpers only ever set sections VISIBLE, so
 * a recycled row would otherwise keep sections from the item it showed before. The user-info,
 * close-reason and state helpers also reveal topLayout and lineTop, while showContentState leaves
 * them alone. bindBottomButtons hands the data to the bottom button view and uses its returned
 * flag to show or hide both the button bar and its divider.
 */
package goodsorder

import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import app.comment.ActionClickListener
import app.paging.BaseViewHolder2
import com.norritix.zp.data.model.ReceiveGoodsData
import com.norritix.zp.data.model.SendGoodsData
import com.norritix.zp.data.model.SimpleUser
import com.norritix.zp.view.GoodsOrderBottomMultiButtonView
import ui.binding.GoodsOrderItemBinding

abstract class BaseGoodsViewHolder<T>(
    private val binding: GoodsOrderItemBinding,
    private val fragmentManager: FragmentManager,
    private val lifecycleOwner: LifecycleOwner,
) : BaseViewHolder2<T>(binding.root) {
    companion object {
        const val CLOSE_REASON_TYPE = 0
    }

    /**
     * Resets the row to its bare state; item is not read here, and cover and text are untouched,
     * so subclasses set those on every bind.
     */
    override fun bind(item: T) {
        binding.topLayout.visibility = View.GONE
        binding.userInfo.visibility = View.GONE
        binding.applyCollectionState.visibility = View.GONE
        binding.state.visibility = View.GONE
        binding.closeReason.visibility = View.GONE
        binding.lineTop.visibility = View.GONE
        binding.contentState.visibility = View.GONE
        binding.contentStateIcon.visibility = View.GONE
        binding.lineBottom.visibility = View.GONE
        binding.bottomMultiButton.visibility = View.GONE
    }

    /**
     * 展示用户信息View
     */
    protected fun bindUserInfo(
        sender: SimpleUser? = null,
        receiver: SimpleUser? = null
    ) {
        binding.topLayout.visibility = View.VISIBLE
        binding.lineTop.visibility = View.VISIBLE
        binding.userInfo.visibility = View.VISIBLE
        // Sender wins when both are given; with neither, the row shows an anonymous user rather
        // than staying empty.
        if (sender != null) {
            binding.userInfo.setUser(sender, true)
        } else if (receiver != null) {
            binding.userInfo.setUser(receiver, true)
        } else {
            binding.userInfo.setAnonymousUser()
        }
    }

    /**
     * 底部按钮栏展示
     */
    protected fun bindBottomButtons(
        sendData: SendGoodsData? = null,
        receiveData: ReceiveGoodsData? = null,
        listener: GoodsOrderBottomMultiButtonView.Listener?
    ) {
        // Starts false so a call with no data hides the bar and divider; if both data objects are
        // passed, the receive result is assigned last and decides visibility.
        var dividerVisible = false
        if (sendData != null) {
            binding.bottomMultiButton.setListener(listener)
            dividerVisible = binding.bottomMultiButton.bindSendState(
                sendData, fragmentManager, lifecycleOwner
            )
        }
        if (receiveData != null) {
            binding.bottomMultiButton.setListener(listener)
            dividerVisible = binding.bottomMultiButton.bindReceiveState(
                receiveData, fragmentManager, lifecycleOwner
            )
        }
        binding.lineBottom.visibility = if (dividerVisible) View.VISIBLE else View.GONE
        binding.bottomMultiButton.visibility = if (dividerVisible) View.VISIBLE else View.GONE
    }

    /**
     * 关闭原因
     *
     * @param fragmentManager FragmentManager
     * @param text 关闭原因
     */
    fun showCloseReason(fragmentManager: FragmentManager, text: String) {
        binding.topLayout.visibility = View.VISIBLE
        binding.lineTop.visibility = View.VISIBLE
        binding.closeReason.visibility = View.VISIBLE
        // The reason text goes to ActionClickListener with the fragmentManager argument, not the
        // one this holder keeps.
        binding.closeReason.setOnClickListener(
            ActionClickListener(
                text,
                4,
                fragmentManager
            )
        )
    }

    /**
     * 内容状态文字，为空时不展示
     *
     * @param text 需要展示的信息
     */
    fun showContentState(text: String) {
        // An empty text returns without change, so the section stays hidden as bind left it.
        if (text.isNotEmpty()) {
            binding.contentState.visibility = View.VISIBLE
            binding.contentState.text = text
        }
    }

    /**
     * 状态文字
     *
     * @param text 需要展示的信息
     */
    fun showStateText(text: String) {
        binding.topLayout.visibility = View.VISIBLE
        binding.lineTop.visibility = View.VISIBLE
        binding.state.visibility = View.VISIBLE
        binding.state.text = text
    }
}
