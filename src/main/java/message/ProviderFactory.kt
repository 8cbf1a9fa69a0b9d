package message

import com.norritix.zp.ui.message.MessageViewModel
import app.paging2.MessagePagingSource

class ProviderFactory(
    private val viewModel: MessageViewModel,
    private val key: String,
    private val callback: (Map<String, Any>) -> Unit
) : () -> MessagePagingSource {

    override fun invoke(): MessagePagingSource {
        return MessagePagingSource(viewModel.messageRepository, key, callback)
    }
}
