/*
 * Shows a grid of share channels for a website, with the channel set chosen by an integer app
 * type. newInstance writes the website and the type into the arguments. onCreateView inflates the
 * layout and binds its three required child views. onViewCreated fills a four-column grid and
 * hands item clicks to ShareMenuListener, and onClick closes the dialog from the close button. The
 * binding exists only between onCreateView and onDestroyView.
 */
package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.ShareAdapter
import ui.binding.ReceiveResultBinding
import app.share.ShareChannel
import app.share.ShareUIBean as ShareUiBean
import com.norritix.zp.R
import com.norritix.zp.data.model.PostGoods
import com.norritix.zp.utils.share.ShareUtils
import com.norritix.zp.utils.share.ShareWebsite

class ShareDialog : HiltShareDialog(), View.OnClickListener {

    lateinit var shareUtils: ShareUtils

    /**
     * Non-null only while the view exists; onDestroyView clears it so the dialog stops referencing
     * destroyed views.
     */
    private var binding: ReceiveResultBinding? = null
    val website by lazy { requireArguments().getParcelable<ShareWebsite>("share_website") }
    /**
     * A missing key reads 0, which falls into the else branch in onViewCreated, whereas
     * newInstance defaults to 1.
     */
    private val appType by lazy { requireArguments().getInt("share_app_type", 0) }
    /**
     * newInstance writes no share_goods entry, so through it this reads null.
     */
    val goods by lazy { requireArguments().getParcelable<PostGoods>("share_goods") }

    companion object Factory {
        fun newInstance(
            website: ShareWebsite?,
            appType: Int = 1,
        ): ShareDialog {
            val args = Bundle().apply {
                putParcelable("share_website", website)
                putInt("share_app_type", appType)
            }
            return ShareDialog().apply { arguments = args }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.dialog_share, container, false)
        // id always names the view about to be looked up, so when one is missing the exception
        // names the first absent ID; e.g. a layout without the divider reports R.id.divider's
        // resource name.
        var id = R.id.close_button
        val closeButton = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.close_button) as TextView?
        if (closeButton != null) {
            id = R.id.divider
            val divider = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, R.id.divider)
            if (divider != null) {
                id = R.id.recycler_view
                val recyclerView = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.recycler_view) as RecyclerView?
                if (recyclerView != null) {
                    // The inflated root is cast to ConstraintLayout, so the layout's root must be
                    // one or this cast throws.
                    val newBinding = ReceiveResultBinding(view as ConstraintLayout, closeButton, divider, recyclerView, 2)
                    binding = newBinding
                    return newBinding.root
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The !! holds because onCreateView either stores the binding or throws before this runs.
        val binding = binding!!
        // 关闭按钮
        binding.closeButton.setOnClickListener(this)
        // 分享菜单
        binding.recyclerView.run {
            layoutManager = GridLayoutManager(this@ShareDialog.context, 4) // 每行四个
            val post = ShareUiBean(
                ShareChannel.POST,
                R.string.share_to_square,
                R.drawable.drawable_share_post
            )
            val wechat = ShareUiBean(
                ShareChannel.WECHAT,
                R.string.share_to_wechat,
                R.drawable.drawable_share_wechat
            )
            val wechatCircle = ShareUiBean(
                ShareChannel.WECHAT_CIRCLE,
                R.string.share_to_wechat_circle,
                R.drawable.drawable_share_wechat_circle
            )
            val qq = ShareUiBean(
                ShareChannel.QQ,
                R.string.share_to_qq,
                R.drawable.drawable_share_qq
            )
            val qzone = ShareUiBean(
                ShareChannel.QZONE,
                R.string.share_to_qzone,
                R.drawable.drawable_share_qzone
            )
            val list = mutableListOf<ShareUiBean>()
            // 按类型展示不同的分享渠道
            when (appType) {
                1 -> {
                    list.add(wechat)
                    list.add(wechatCircle)
                    list.add(qq)
                }
                2 -> {
                    list.add(post)
                    list.add(wechat)
                    list.add(wechatCircle)
                    list.add(qq)
                }
                else -> {
                    list.add(wechat)
                    list.add(wechatCircle)
                    list.add(qq)
                    list.add(qzone)
                }
            }
            val adapter = ShareAdapter(list)
            this.adapter = adapter
            adapter.onItemClickListener = ShareMenuListener(this@ShareDialog)
        }
    }

    override fun onClick(v: View) {
        // Only the close button dismisses; any other view passed here is ignored.
        if (v.id == R.id.close_button) {
            dismiss()
        }
    }
}
