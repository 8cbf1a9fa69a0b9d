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
import com.norritix.zp.databinding.ItemMessageSystemBinding
import com.norritix.zp.databinding.ItemMessageUserBinding
import com.norritix.zp.databinding.ItemMessageUserImageBinding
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
        val inflater = android.view.LayoutInflater.from(parent.context)
        if (viewType == 1) {
            return UserMessageHolder(ItemMessageUserBinding.inflate(inflater, parent, false))
        } else if (viewType == 2) {
            return ImageMessageHolder(ItemMessageUserImageBinding.inflate(inflater, parent, false))
        }
        return SystemMessageHolder(ItemMessageSystemBinding.inflate(inflater, parent, false))
    }

    class SystemMessageHolder(private val binding: ItemMessageSystemBinding) : BaseViewHolder2<Message>(binding.root) {

        private val detailView = binding.title
        private val subtitleView = binding.description
        private val infoView = binding.time
        private val labelView = binding.button
        private val trailingView = binding.maskGroup
        private val imageView = binding.explain
        private val footerView = binding.bottomBg
        private val layerView = binding.image
        private val titleView = binding.subTitle

        override fun bind(item: Message) {
            val message = item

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

    class UserMessageHolder(private val binding: ItemMessageUserBinding) : BaseViewHolder2<Message>(binding.root) {

        private val mailView = binding.comment
        private val dateView = binding.time
        private val stateView = binding.description
        private val detailView = binding.image
        private val footerView = binding.bottomBg
        private val layerView = binding.subTitle
        private val avatarView = binding.avatar
        private val nameView = binding.title

        override fun bind(item: Message) {
            val message = item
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

    class ImageMessageHolder(private val binding: ItemMessageUserImageBinding) : BaseViewHolder2<Message>(binding.root) {

        override fun bind(item: Message) {
            val message = item

            binding.title.text = message.title

            // 内容文字
            binding.subTitle.text = message.content

            // 时间
            binding.time.text = TimeFormats.messageTime(message.createTime)

            if (message.imgUrl.isNotEmpty()) {
                binding.image.visibility = View.VISIBLE
                val imageUrl = message.imgUrl[0]
                val imgUrl = ViewScreenUtils.resizeImageUrl(ViewScreenUtils.getScreenWidth(), (ViewScreenUtils.getScreenWidth() / 2.35).toInt(), imageUrl)
                val imageLoader = coil.Coil.imageLoader(binding.image.context)
                val request = coil.request.ImageRequest.Builder(binding.image.context)
                request.data(imgUrl)
                imageLoader.enqueue(request.target(binding.image).placeholder(2131231361).error(2131231361).build())
            } else {
                binding.image.visibility = View.GONE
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
