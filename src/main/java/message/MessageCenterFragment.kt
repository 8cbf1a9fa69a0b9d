package message

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.didi.drouter.router.Request
import com.umeng.analytics.MobclickAgent
import com.norritix.zp.R
import com.norritix.zp.data.model.MessageItem
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import app.click3.MessageItemAdapter
import app.context.AppContextHolder
import click.ViewClickListener
import common.setStatusBarLightMode
import com.norritix.zp.databinding.FragmentMessageCenterBinding
import app.listener.Listener
import util.getTitleRes
import app.ext.showToast
import app.di.AppViewModel

@AndroidEntryPoint
class MessageCenterFragment : BaseFragment() {

    @Inject
    lateinit var mAppViewModel: AppViewModel

    private val adapter by lazy { MessageItemAdapter() }

    private var binding: FragmentMessageCenterBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = layoutInflater.inflate(R.layout.fragment_message_center, container, false)
        return FragmentMessageCenterBinding.bind(view).run {
            binding = this
            // Size the placeholder view to the system status bar height
            val lp = statusBar.layoutParams
            val resources = statusBar.context.resources
            statusBar.layoutParams = lp.apply {
                height = resources.getDimensionPixelSize(resources.getIdentifier("status_bar_height", "dimen", "android"))
            }
            setStatusBarLightMode(this@MessageCenterFragment, true)
            root
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onResume() {
        super.onResume()
        setStatusBarLightMode(this, true)
        mAppViewModel.refreshMessageCenter()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.run {
            scrollContainer.run {
                setColorSchemeResources(R.color.theme_color)
                setOnRefreshListener { mAppViewModel.refreshMessageCenter() }
            }
            recyclerView.adapter = adapter
            adapter.onItemClickListener = MessageItemClickListener
            imageView.setOnClickListener(ViewClickListener(1))

            mAppViewModel.messageCenterLoading.observe(viewLifecycleOwner) {
                scrollContainer.isRefreshing = it
            }

            mAppViewModel.messageItems.observe(viewLifecycleOwner) {
                hintView.visibility = View.GONE
                adapter.replaceItems(it.map { item ->
                    val icon = when (item.noticeType) {
                        "system" -> R.drawable.ic_system_notice
                        "send" -> R.drawable.ic_send_message_notice
                        "receive" -> R.drawable.ic_receive_message_notice
                        "like" -> R.drawable.ic_like_message_notice
                        "goods_comment" -> R.drawable.ic_goods_comment_message_notice
                        "official" -> R.drawable.ic_official_message_notice
                        else -> R.drawable.ic_empty
                    }
                    MessageItemWrapper(item, item.noticeType.getTitleRes(), icon)
                })
            }

            mAppViewModel.messageCenterUiModel.observe(viewLifecycleOwner) { uiModel ->
                uiModel ?: return@observe
                val dataEvent = uiModel.refreshMessageCenterSuccess
                if (dataEvent != null && !dataEvent.hasBeenHandled) {
                    val data = dataEvent.takeUnlessHandled()
                    if (data != null) {
                        val isFeedback = data.feedbackStatus == "yes"
                        unread.visibility = if (isFeedback) View.VISIBLE else View.GONE
                        (activity as? Listener)?.onToggle(isFeedback)
                    }
                }
                val messageEvent = uiModel.refreshMessageCenterError
                if (messageEvent != null && !messageEvent.hasBeenHandled) {
                    val message = messageEvent.takeUnlessHandled()
                    if (message != null) {
                        showToast(message)
                        if (adapter.itemCount == 0) {
                            hintView.showDefaultHint { mAppViewModel.refreshMessageCenter() }
                        }
                    }
                }
            }
        }
    }

    data class MessageItemWrapper(
        val messageItem: MessageItem,
        val title: Int,
        val icon: Int
    )

    private object MessageItemClickListener : (View, Int, MessageItemWrapper) -> Unit {
        override fun invoke(view: View, position: Int, messageItemWrapper: MessageItemWrapper) {
            val messageItem = messageItemWrapper.messageItem
            MobclickAgent.onEvent(AppContextHolder.applicationContext, "message_center_item", messageItem.noticeType)
            Request.build("norritix://app/app/message")
                .putExtra("type", messageItem.noticeType)
                .start(null, null)
        }
    }
}
