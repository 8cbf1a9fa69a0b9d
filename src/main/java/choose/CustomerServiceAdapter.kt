package choose

import app.adapter2.ProviderMultiAdapter
import app.module.LoadMoreState
import app.module.LoadMoreSupport
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.norritix.zp.data.model.FeedbackMessage
import com.norritix.zp.ui.settings.service.CustomerServiceActivity

class CustomerServiceAdapter(
    activity: CustomerServiceActivity,
    private val currentUserId: String?,
    callback: (FeedbackMessage, Boolean) -> Unit
)
    : ProviderMultiAdapter<FeedbackMessage>(), LoadMoreSupport {

    /**
     * Each binder handles the messages whose item type it reports. Only the status binder gets the
     * callback that reports a rating choice.
     */
    init {
        addItemBinder(TextMessageProvider())
        addItemBinder(SystemMessageProvider())
        addItemBinder(AvatarImageProvider(activity))
        addItemBinder(ImageMessageProvider(activity))
        addItemBinder(OrderMessageProvider(currentUserId))
        addItemBinder(ProductMessageProvider(currentUserId))
        addItemBinder(EmptyMessageProvider())
        addItemBinder(StatusMessageProvider(callback))
    }

    private val loadMoreState = LoadMoreState()

    /** The messages shown, oldest first; the screen adds to them and notifies. */
    val messages: MutableList<FeedbackMessage> get() = data

    override fun withLoadStateFooter(): LoadMoreState = loadMoreState

    /**
     * The row of a message by its object type: text 2; an image 3 when the user sent it, else 4
     * with the sender's avatar; a goods or order card 7 when the user sent it, else 6; a system
     * notice 1; a service reply 2; a rating request 9; anything else the empty row 8.
     */
    override fun getItemType(data: List<FeedbackMessage>, position: Int): Int {
        val message = data[position]
        val mine = currentUserId != null && message.userInfo.userId == currentUserId
        return when (message.objectType) {
            "text", "service" -> 2
            "image" -> if (mine) 3 else 4
            "goods", "order" -> if (mine) 7 else 6
            "system" -> 1
            "status" -> 9
            else -> 8
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        loadMoreState.onRowShown(position)
    }
}
