/*
 * Hosts the description step of publishing goods: a text field and a horizontal, draggable list of
 * media held in a ResourceAdapter. onCreateView checks each required child before building the
 * binding. onViewCreated then wires clicks and drag support, and fills the list and text from the
 * shared view model's draft if one exists, otherwise from its goods detail. onActivityResult adds
 * returned media later. The binding exists only between onCreateView and onDestroyView.
 */
package app.goods.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.adapter.ResourceAdapter
import app.di.ViewClickHandler as ClickDispatcher
import com.squareup.moshi.Moshi
import com.norritix.zp.data.bean.ResourceBean
import com.norritix.zp.ui.goods.PublishGoodsViewModel
import com.norritix.zp.databinding.PublishGoodsDescBinding
import app.di.ViewClickHandler
import app.textfield.ClickActionListener
import mapping.toResourceBean
import listener.ActivityResultListener
import app.util2.ItemTouchCallback

class PublishGoodsFragment : HiltGoodsFragmentBase(),
    ActivityResultListener {

    /**
     * Scoped to the host activity, so its draft and goods detail are shared with any other
     * fragment of that activity that requests the same view model.
     */
    val viewModel : PublishGoodsViewModel by activityViewModels()

    /**
     * There is one adapter per fragment; it is kept across view re-creation and reattached to each
     * new RecyclerView.
     */
    val adapter: ResourceAdapter by lazy { ResourceAdapter() }

    /**
     * Only read when restoring a draft's video or images; reading it before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var moshi: Moshi

    /**
     * Non-null from a successful onCreateView until onDestroyView; the !! accesses rely on running
     * inside that window.
     */
    @JvmField var binding: PublishGoodsDescBinding? = null

    /**
     * Code 2 appends the resource list from "image_path", and code 3 puts one resource at the
     * front; other codes do nothing, and a missing extra ends the call unchanged.
     */
    override fun onActivityResult(requestCode: Int, data: Intent) {
        if (requestCode == 2) {
            val resourceBeans =
                data.getParcelableArrayListExtra<ResourceBean>("image_path") ?: return
            adapter.addItems(resourceBeans)
        } else if (requestCode == 3) {
            val resourceBean =
                data.getParcelableExtra<ResourceBean>("resource_bean") ?: return
            // 如果已经加载了视频
            if (adapter.items.isNotEmpty() && adapter.items.first().isVideo) {
                // 移除已有视频
                adapter.removeItem(0)
            }
            // 添加新的视频
            adapter.items.add(0, resourceBean)
            adapter.notifyItemInserted(0)
            if (adapter.itemCount > 1) {
                // Inserting at 0 shifts the old first item to index 1, so it is rebound at its new
                // position.
                adapter.notifyItemChanged(1)
            }
            binding!!.recyclerView.scrollToPosition(0)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates with the fragment's own layoutInflater rather than the inflater argument,
        // without attaching to container.
        val view = layoutInflater.inflate(2131492999, container, false)
        // 逐个查找必需的子视图，缺失时报告对应的资源名
        var missingId = 2131296340
        if (ViewBindings.findChildViewById<ImageView>(view, 2131296340) != null) {
            missingId = 2131296341
            val firstPickerLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, 2131296341)
            if (firstPickerLayout != null) {
                missingId = 2131296342
                if (ViewBindings.findChildViewById<TextView>(view, 2131296342) != null) {
                    missingId = 2131296343
                    if (ViewBindings.findChildViewById<ImageView>(view, 2131296343) != null) {
                        missingId = 2131296344
                        val secondPickerLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, 2131296344)
                        if (secondPickerLayout != null) {
                            missingId = 2131296345
                            if (ViewBindings.findChildViewById<TextView>(view, 2131296345) != null) {
                                missingId = 2131296605
                                val contentEdit = ViewBindings.findChildViewById<EditText>(view, 2131296605)
                                if (contentEdit != null) {
                                    missingId = 2131296917
                                    if (ViewBindings.findChildViewById<View>(view, 2131296917) != null) {
                                        missingId = 2131297071
                                        val actionText = ViewBindings.findChildViewById<TextView>(view, 2131297071)
                                        if (actionText != null) {
                                            missingId = 2131297288
                                            val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, 2131297288)
                                            if (recyclerView != null) {
                                                // The layout root must itself be a ConstraintLayout,
                                                // or this cast throws ClassCastException.
                                                val root = view as ConstraintLayout
                                                binding = PublishGoodsDescBinding(
                                                    root, firstPickerLayout, secondPickerLayout,
                                                    contentEdit, actionText, recyclerView
                                                )
                                                return root
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment outlives its view, so dropping the binding releases the destroyed view
        // hierarchy.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.firstPickerLayout.setOnClickListener(ClickDispatcher(22, this))

        binding!!.secondPickerLayout.setOnClickListener(ClickActionListener(16, this))

        binding!!.recyclerView.run {
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            adapter = this@PublishGoodsFragment.adapter
            // 设置拖拽或滑动
            val mTouchCallback = ItemTouchCallback(
                DragFlagsCallback(this@PublishGoodsFragment),
                PictureMoveFunction(this@PublishGoodsFragment),
                PictureMoveEndFunction(this@PublishGoodsFragment)
            )
            ItemTouchHelper(mTouchCallback).attachToRecyclerView(this)
        }

        adapter.onItemClickListener = ImagePreviewClickHandler(this)

        binding!!.actionText.setOnClickListener(app.click2.ClickDispatcher2(24, this))

        // A draft takes precedence: when one exists, the goods detail is never read, even if the
        // draft holds no media.
        val draftEntity = viewModel.draftEntity
        if (draftEntity != null) {
            // 本地草稿填充
            val videoJson = draftEntity.video
            if (videoJson != null) {
                val video = moshi.adapter(ResourceBean::class.java).fromJson(videoJson)
                if (video != null) {
                    val imagePath = video.imagePath
                    val videoPath = video.videoPath.orEmpty()
                    val gifPath = video.gifPath.orEmpty()
                    // The video is restored only when every non-empty path is a remote URL:
                    // imagePath "http..." with gifPath "" passes, but a local videoPath such as
                    // files/a.mp4 drops the whole video.
                    if ((imagePath.isEmpty() || imagePath.startsWith("http")) &&
                        (videoPath.isEmpty() || videoPath.startsWith("http")) &&
                        (gifPath.isEmpty() || gifPath.startsWith("http"))
                        ) {
                        adapter.addItem(video)
                    }
                }
            }
            // Entries are decoded one by one; null entries, null results, non-http paths and
            // images with zero width or height are skipped, and return@forEach just moves on to
            // the next entry.
            draftEntity.images.forEach {
                val image = it?.let { json -> moshi.adapter(ResourceBean::class.java).fromJson(json) }
                if (image != null) {
                    val imagePath = image.imagePath
                    if (imagePath.isEmpty() || imagePath.startsWith("http")) {
                        if (image.width == 0 || image.height == 0) return@forEach
                        adapter.addItem(image)
                    }
                }
            }
            binding!!.descEditText.setText(draftEntity.content)
        } else {
            // 商品详情填充
            val goodsDetail = viewModel.goodsDetailValue
            if (goodsDetail != null) {
                // 视频
                val video = goodsDetail.video
                if (video != null) {
                    // A video that cannot be mapped to a ResourceBean is left out, and the images
                    // are still added.
                    val videoEntity = video.toResourceBean()
                    if (videoEntity != null) {
                        adapter.addItem(videoEntity)
                    }
                }
                // 图片
                goodsDetail.imageList?.forEach {
                    if (it.width == 0 || it.height == 0) return@forEach
                    adapter.addItem(ResourceBean(
                        it.fileUrl, it.orientation, it.width, it.height
                    ))
                }
                binding!!.descEditText.setText(goodsDetail.content)
            }
        }
    }

    companion object {
        const val INITIAL_INDEX = 0
    }
}
