package choose

import app.adapter2.ProviderMultiAdapter
import app.module.LoadMoreSupport
import com.norritix.zp.data.model.FeedbackMessage
import com.norritix.zp.ui.settings.service.CustomerServiceActivity

class CustomerServiceAdapter(
    activity: CustomerServiceActivity,
    currentUserId: String?,
    callback: (FeedbackMessage, Boolean) -> Unit
)
    : ProviderMultiAdapter<FeedbackMessage>(0), LoadMoreSupport {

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
}
