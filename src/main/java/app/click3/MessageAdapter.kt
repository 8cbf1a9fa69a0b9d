package app.click3

import text.TimeFormats
import text.StringUtils
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.imageview.ShapeableImageView
import com.norritix.zp.R
import com.norritix.zp.data.model.Message
import com.norritix.zp.view.CommonAvatarView
import app.paging.BaseDiffListAdapter
import app.paging.BaseViewHolder2
import app.express.ViewClickHandler
import ui.binding.DetailBinding
import ui.binding.ListPageBinding
import ui.binding.PostItemBinding
import app.util3.ViewScreenUtils
import app.textfield.ClickActionListener
import app.comments.MultiClickListener

class MessageAdapter : BaseDiffListAdapter<Message>(diffCallback) {

    override fun getItemViewType(position: Int): Int {
        val message = getItem(position)
        return when {
            message?.contentType == 4 -> 2
            message?.sendUser?.userId.let { it == null || StringUtils.isEmpty(it) } -> 0
            else -> 1
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == 1) {
            val view = android.view.LayoutInflater.from(parent.context).inflate(2131493052, parent, false)
            val avatar = findRequiredView<CommonAvatarView>(view, 2131296401)
            val bottomBg = findRequiredView<View>(view, 2131296434)
            val comment = findRequiredView<TextView>(view, 2131296503)
            val description = findRequiredView<TextView>(view, 2131296607)
            val image = findRequiredView<ShapeableImageView>(view, 2131296806)
            val subTitle = findRequiredView<TextView>(view, 2131297485)
            val time = findRequiredView<TextView>(view, 2131297545)
            val title = findRequiredView<TextView>(view, 2131297548)
            val binding = PostItemBinding(
                view as ConstraintLayout, avatar, bottomBg, comment, description, image, subTitle, time, title
            )
            return UserMessageHolder(binding)
        } else if (viewType == 2) {
            val view = android.view.LayoutInflater.from(parent.context).inflate(2131493053, parent, false)
            val image = findRequiredView<ShapeableImageView>(view, 2131296806)
            val subTitle = findRequiredView<TextView>(view, 2131297485)
            val time = findRequiredView<TextView>(view, 2131297545)
            val title = findRequiredView<TextView>(view, 2131297548)
            val binding = ListPageBinding(view as ConstraintLayout, image, subTitle, time, title, 3)
            return ImageMessageHolder(binding)
        }

        val view = android.view.LayoutInflater.from(parent.context).inflate(2131493050, parent, false)
        val bottomBg = findRequiredView<View>(view, 2131296434)
        val button = findRequiredView<Button>(view, 2131296454)
        val description = findRequiredView<TextView>(view, 2131296607)
        val explain = findRequiredView<ImageView>(view, 2131296677)
        val image = findRequiredView<ShapeableImageView>(view, 2131296806)
        val mask = findRequiredView<View>(view, 2131296974)
        val maskGroup = findRequiredView<Group>(view, 2131296975)
        val iconView = findRequiredView<ImageView>(view, 2131297104)
        val subTitle = findRequiredView<TextView>(view, 2131297485)
        val time = findRequiredView<TextView>(view, 2131297545)
        val title = findRequiredView<TextView>(view, 2131297548)
        val binding = DetailBinding(
            view as ConstraintLayout, bottomBg, button, description, explain, image, mask, maskGroup, iconView,
            subTitle, time, title
        )
        return SystemMessageHolder(binding)
    }

    // Looks up a child of the inflated layout; a missing view fails with its resource name.
    @Suppress("UNCHECKED_CAST")
    private fun <T : View> findRequiredView(root: View, id: Int): T =
        androidx.viewbinding.ViewBindings.findChildViewById(root, id) as T?
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

    class SystemMessageHolder(private val binding: DetailBinding) : BaseViewHolder2(binding.root) {

        private val detailView = binding.detailView
        private val subtitleView = binding.subtitleView
        private val infoView = binding.infoView
        private val labelView = binding.labelView
        private val trailingView = binding.trailingView
        private val imageView = binding.imageView
        private val footerView = binding.footerView
        private val layerView = binding.layerView
        private val titleView = binding.titleView

        override fun bind(data: Any?) {
            val message = data as Message

            detailView.text = message.title

            when {
                !StringUtils.isEmpty(message.content) -> {
                    subtitleView.visibility = View.VISIBLE
                    subtitleView.text = message.content
                }
                else -> {
                    subtitleView.visibility = View.GONE
                }
            }

            infoView.text = TimeFormats.messageTime(message.createTime)
            labelView.isVisible = false

            if (message.button != null && message.button.buttonType != 0) {
                when(message.button.buttonType) {
                    1 -> {
                        labelView.isVisible = true
                        labelView.text = message.button.content
                        labelView.setOnClickListener(ClickRouter(0, message))
                    }
                    2 -> {
                        labelView.isVisible = true
                        labelView.setText(R.string.app_get)
                        labelView.setOnClickListener(NavClickListener(0))
                    }
                }
            }

            if (message.objBody != null) {
                setContentVisible(true)
                val imgUrl = ViewScreenUtils.resizeImageUrlForScreen(1, message.objBody.img)
                val imageLoader = coil.Coil.imageLoader(layerView.context)
                val request = coil.request.ImageRequest.Builder(layerView.context)
                request.data(imgUrl)
                imageLoader.enqueue(request.target(layerView).placeholder(2131231232).error(2131231232).build())
                titleView.text = message.objBody.content
            } else {
                setContentVisible(false)
            }

            val showHelp = message.help != null && message.help.buttonType == 1
            imageView.isVisible = showHelp
            if (showHelp) {
                imageView.setOnClickListener(ClickActionListener(0x16, message))
            }

            trailingView.isVisible = message.objBody != null && message.objBody.status == -4
        }

        private fun setContentVisible(show: Boolean) {
            footerView.isVisible = show
            layerView.isVisible = show
            titleView.isVisible = show
        }
    }

    class UserMessageHolder(private val binding: PostItemBinding) : BaseViewHolder2(binding.root) {

        private val mailView = binding.mailView
        private val dateView = binding.dateView
        private val stateView = binding.stateView
        private val detailView = binding.detailView
        private val footerView = binding.footerView
        private val layerView = binding.layerView
        private val avatarView = binding.avatarView
        private val nameView = binding.nameView

        override fun bind(data: Any?) {
            val message = data as Message
            if (message.sendUser != null) {
                avatarView.loadAvatar(ViewScreenUtils.toSmallImageUrl(message.sendUser.avatar), message.sendUser.avatarFrame)
                avatarView.setOnClickListener(ViewClickHandler(this, 3, message))

                val name = message.sendUser.nickname
                nameView.text = name
                nameView.setOnClickListener(MultiClickListener(this, 6, message))

                dateView.text = TimeFormats.messageTime(message.createTime)

                if (!StringUtils.isEmpty(message.content)) {
                    stateView.isVisible = true
                    stateView.text = message.content
                } else {
                    stateView.isVisible = false
                }

                if (!StringUtils.isEmpty(message.secondContent)) {
                    mailView.isVisible = true
                    mailView.text = message.secondContent
                } else {
                    mailView.isVisible = false
                }

                when {
                    message.objBody != null && (!StringUtils.isEmpty(message.objBody.img) || !StringUtils.isEmpty(message.objBody.content)) -> {
                        setContentVisible(true)
                        val imgUrl = ViewScreenUtils.resizeImageUrlForScreen(1, message.objBody.img)
                        val imageLoader = coil.Coil.imageLoader(detailView.context)
                        val request = coil.request.ImageRequest.Builder(detailView.context)
                        request.data(imgUrl)
                        imageLoader.enqueue(request.target(detailView).placeholder(2131231232).error(2131231232).build())
                        val contentText = message.objBody.content
                        layerView.text = contentText
                    }
                    else -> {
                        setContentVisible(false)
                    }
                }
            } else {
                avatarView.isVisible = false
            }
        }

        private fun setContentVisible(show: Boolean) {
            footerView.isVisible = show
            detailView.isVisible = show
            layerView.isVisible = show
        }

        companion object {

            const val VIEW_TYPE = 0
        }
    }

    class ImageMessageHolder(private val binding: ListPageBinding) : BaseViewHolder2(binding.root) {

        override fun bind(data: Any?) {
            val message = data as Message

            binding.swipeRefresh.text = message.title

            // 内容文字
            binding.contentRefresh.text = message.content

            // 时间
            binding.recyclerView.text = TimeFormats.messageTime(message.createTime)

            if (message.imgUrl.isNotEmpty()) {
                binding.hintView.visibility = View.VISIBLE
                val imageUrl = message.imgUrl[0]
                val imgUrl = ViewScreenUtils.resizeImageUrl(ViewScreenUtils.getScreenWidth(), (ViewScreenUtils.getScreenWidth() / 2.35).toInt(), imageUrl)
                val imageLoader = coil.Coil.imageLoader(binding.hintView.context)
                val request = coil.request.ImageRequest.Builder(binding.hintView.context)
                request.data(imgUrl)
                imageLoader.enqueue(request.target(binding.hintView).placeholder(2131231361).error(2131231361).build())
            } else {
                binding.hintView.visibility = View.GONE
            }
        }
    }

    class MessageDiffCallback : DiffUtil.ItemCallback<Message>() {

        override fun areItemsTheSame(oldItem: Message, newItem: Message): Boolean {
            return oldItem.noticeId == newItem.noticeId
        }

        override fun areContentsTheSame(oldItem: Message, newItem: Message): Boolean {
            return oldItem == newItem
        }
    }

    companion object {

        @JvmField
        val diffCallback = MessageDiffCallback()
    }
}
