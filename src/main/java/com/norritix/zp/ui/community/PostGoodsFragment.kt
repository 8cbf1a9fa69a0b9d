/*
 * Builds the screen for posting about a goods item. The goods and order id arrive in the arguments
 * and are turned into a PostGoods shown in the header, and the user then adds a description,
 * reasons and images. Images live in a horizontal MediaAdapter whose blank first entry acts as the
 * add slot. ensureResourcePlaceholder restores that slot after each change, and the drag rules
 * keep it at index 0. Submit checks the inputs and passes them to the view model, whose result is
 * observed through GoodsSelectCallback.
 */
package com.norritix.zp.ui.community

import app.ext.showToast
import app.feed.adapters.MediaAdapter
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import listener.ActivityResultListener
import com.norritix.zp.data.bean.ResourceBean
import com.norritix.zp.data.model.Goods
import com.norritix.zp.data.model.Image
import com.norritix.zp.data.model.PostGoods
import com.norritix.zp.view.ReasonSelectView
import app.context.AppContextHolder
import com.norritix.zp.databinding.FragmentPublishShareGoodsBinding
import app.community.ui.GoodsSelectCallback
import app.community.ui.Hilt_PostGoodsFragment
import app.community.ui.PageChangeHandler
import app.util2.ItemTouchCallback
import app.util2.KeyboardUtils

class PostGoodsFragment: Hilt_PostGoodsFragment(),
    ActivityResultListener {

    /**
     * Set in onCreateView and cleared in onDestroyView, so the !! accesses are valid only between
     * those two calls.
     */
    @JvmField internal var mBinding: FragmentPublishShareGoodsBinding? = null

    val viewModel: PostViewModel by viewModels()

    var postGoods: PostGoods? = null

    /**
     * Read once from the arguments written by Factory.newInstance, and null when the fragment was
     * created without them.
     */
    private val goods: Goods? by lazy {
        arguments?.getParcelable<Goods>("goods")
    }

    private val orderId: String? by lazy {
        arguments?.getString("order_id")
    }

    val adapter: MediaAdapter by lazy { MediaAdapter() }

    /**
     * Request code 2 carries picked images under "image_path". They are added through addItems,
     * and ensureResourcePlaceholder then reconciles the blank add slot.
     */
    override fun onActivityResult(requestCode: Int, intent: Intent) {
        when (requestCode) {
            2 -> {
                val images = intent.getParcelableArrayListExtra<ResourceBean>("image_path")
                if (images != null) {
                    adapter.addItems(images)
                    ensureResourcePlaceholder()
                }
            }
        }
    }

    companion object {
        const val ZERO = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentPublishShareGoodsBinding.inflate(inflater, container, false)
        mBinding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 初始化界面
        val goods = goods ?: return
        // 初始化部分数据
        val imageList = goods.imageList
        val headId = if (!imageList.isNullOrEmpty()) imageList.first().fileUrl else ""
        // A non-empty video cover takes priority over the first image, and with no cover and no
        // images the URL stays empty.
        val fileUrl = goods.video?.coverUrl?.takeIf { it.isNotEmpty() } ?: headId
        val postGoods = com.norritix.zp.data.model.PostGoods(
            goods.user, fileUrl, goods.goodsId, goods.content, orderId
        )
        /* 初始化物品信息 */
        mBinding!!.goodsInfo.bindPostGoods(postGoods, true) {

        }
        this.postGoods = postGoods
        // 选项
        val options = AppContextHolder.labels
            .map { it.labelText }
        ReasonSelectView.populate(mBinding!!.reasonSelect, ArrayList(options), 2)
        val recyclerView = mBinding!!.recyclerView
        recyclerView.layoutManager =
            LinearLayoutManager(recyclerView.context, LinearLayoutManager.HORIZONTAL, false)
        recyclerView.adapter = adapter
        // The drag rules protect the blank slot. At position 0 it reports ACTION_STATE_IDLE so it
        // cannot move, and a drop onto index 0 is refused while the blank slot is there.
        ItemTouchHelper(
            ItemTouchCallback(
                { position: Int ->
                    if (position == 0) {
                        if (adapter.items.isNotEmpty() && adapter[0].imagePath?.isEmpty() == true) {
                            ItemTouchHelper.ACTION_STATE_IDLE
                        } else {
                            ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
                        }
                    } else {
                        ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
                    }
                },
                { dragPosition: Int, targetPosition: Int ->
                    if (targetPosition == 0) {
                        if (adapter.items.isNotEmpty() && adapter[0].imagePath.isNullOrEmpty()) {
                            false
                        } else {
                            adapter.swapItems(dragPosition, targetPosition)
                        }
                    } else {
                        adapter.swapItems(dragPosition, targetPosition)
                    }
                },
                {
                    adapter.notifyDataSetChanged()
                }
            )
        ).attachToRecyclerView(recyclerView)
        // Only the blank slot opens the picker, so tapping a filled image does nothing here.
        adapter.onItemClickListener = { _, position, _ ->
            if (adapter[position].imagePath?.isEmpty() == true) {
                PictureHelper.launchPicker(this)
            }
        }
        adapter.onSelectionChanged = { ensureResourcePlaceholder() }
        adapter.onAddClick = {
            PictureHelper.launchPicker(this)
        }
        ensureResourcePlaceholder()
        mBinding!!.submit.setOnClickListener {
            // 检查信息
            val postGoods = this.postGoods
            if (postGoods == null) {
                showToast("异常错误，稍后再试")
                return@setOnClickListener
            }
            val content = mBinding!!.editContent.text.toString().trim()
            if (content.isEmpty()) {
                showToast("请填写描述")
                return@setOnClickListener
            }
            val reasons = mBinding!!.reasonSelect.textList
            if (reasons.isEmpty()) {
                showToast("请选择详细原因")
                return@setOnClickListener
            }
            // Blank placeholder entries are dropped so that only real image paths are sent.
            val resourcePaths = adapter.items
                .filterNot { it.imagePath.isNullOrEmpty() }
                .map { it.imagePath }

            val post = postGoods.copy(content = content) // 更新描述
            viewModel.addPostGoods(requireContext(), post, reasons, resourcePaths)
        }
        KeyboardUtils.observeKeyboardHeight(requireActivity(), PageChangeHandler(this))
        viewModel.stateResult.observe(viewLifecycleOwner, GoodsSelectCallback(this))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Remove the layout listener stored as a tag on the content view
        val content = requireActivity().window.findViewById<View>(android.R.id.content)
        if (content != null) {
            val tag: Any? = content.getTag(-8)
            if (tag is ViewTreeObserver.OnGlobalLayoutListener) {
                content.viewTreeObserver.removeOnGlobalLayoutListener(tag)
            }
        }
        mBinding = null
    }

    /**
     * Keeps one blank entry at index 0 as the add slot. For example, with nine images the slot is
     * inserted and the size becomes ten, so index 0 is removed again, leaving nine images and no
     * slot.
     */
    internal fun ensureResourcePlaceholder() {
        if (adapter.items.isEmpty()) {
            adapter.addItem(
                ResourceBean("")
            )
        } else {
            val firstItem = adapter.items.first()
            if (!firstItem.imagePath.isBlank()) {
                adapter.items.add(0, ResourceBean(""))
                adapter.notifyItemInserted(0)
            }
            // 同时最多允许添加9张
            if (adapter.items.size > 9) {
                adapter.removeItem(0)
            }
        }
    }

    /**
     * Create the fragment here so the goods and order id arguments are in place before
     * onViewCreated reads them.
     */
    object Factory {
        @JvmStatic
        fun newInstance(goods: Goods, orderId: String): PostGoodsFragment {
            val fragment = PostGoodsFragment()
            fragment.arguments = Bundle().apply {
                putParcelable("goods", goods)
                putString("order_id", orderId)
            }
            return fragment
        }
    }
}
