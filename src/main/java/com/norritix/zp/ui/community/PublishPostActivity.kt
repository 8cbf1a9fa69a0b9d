/*
 * Opens a post editor whose content depends on the launch extras. With an order id and goods, it
 * shows the goods-sharing fragment at once. With an order id only, it shows a loading layout, asks
 * OrderDetailViewModel to load the order, and adds the goods-sharing fragment when the observed
 * state carries received goods. With no order id, it adds CreatePostFragment seeded with the
 * topic, goods and image extras. Fragments are looked up by tag before being added, so a recreated
 * activity does not add a second copy, and both back paths go through onBackPressed's
 * unsaved-content check.
 */
package com.norritix.zp.ui.community

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.commit
import androidx.lifecycle.viewModelScope
import androidx.viewbinding.ViewBindings
import app.community.ui.CreatePostFragment
import app.community.ui.HiltAppCompatActivity
import com.norritix.zp.databinding.ActivityPublishPostBinding
import com.didi.drouter.annotation.Router
import com.norritix.zp.R
import com.norritix.zp.data.model.Goods
import com.norritix.zp.data.model.PostGoods
import com.norritix.zp.ui.flow.state.OrderDetailViewModel
import com.norritix.zp.view.HintView
import app.dialog.ConfirmDialogSetup
import app.dialog.MessageDialog
import kotlinx.coroutines.launch

@Router(host = "app", path = "/app/publish_post", scheme = "norritix")
class PublishPostActivity : HiltAppCompatActivity() {
    /**
     * Each extra is read once, on first use, and then cached by lazy, so a value already read
     * keeps its old value after onNewIntent replaces the intent.
     */
    private val talkId by lazy { intent.getStringExtra("talk_id") }
    private val talkText by lazy { intent.getStringExtra("talk_text") }
    private val orderId by lazy { intent.getStringExtra("order_id") }
    private val goods by lazy { intent.getParcelableExtra<Goods>("goods_info") }
    private val postGoods by lazy { intent.getParcelableExtra<PostGoods>("post_goods") }
    private val viewModel: OrderDetailViewModel by viewModels()

    private lateinit var mBinding: ActivityPublishPostBinding

    companion object {
        const val FRAGMENT_TAG = "PublishPostFragment"
        const val FRAGMENT_TAG_SHARE_GOODS = "PublishShareGoodsPostFragment"
        const val DEFAULT_VALUE = 0
    }

    /**
     * Returns null when nothing was added under FRAGMENT_TAG, as in both order-id paths, or when
     * the tagged fragment is of another type.
     */
    private fun findPostFragment(): CreatePostFragment? {
        return supportFragmentManager.findFragmentByTag(FRAGMENT_TAG) as? CreatePostFragment
    }

    override fun onBackPressed() {
        // Ask for confirmation before leaving a post that has text or images
        val postFragment = findPostFragment()
        val hasContent = if (postFragment != null) {
            // binding!! throws if the fragment's view is gone. Blank text with one picked image
            // still counts as content and asks for confirmation.
            val publishText = postFragment.binding!!.editText.text.toString()
            publishText.isNotBlank() || postFragment.imageAdapter.list.any { it.imagePath.isNotBlank() }
        } else false
        if (hasContent) {
            val dialog = MessageDialog(this@PublishPostActivity)
            // super.onBackPressed runs inside the confirm action, so the activity leaves only
            // after the user confirms, not when the dialog opens.
            ConfirmDialogSetup {
                super.onBackPressed()
            }.invoke(dialog)
            dialog.show()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The binding is assembled by hand: each required child is found by id, and a missing one
        // throws with its resource name before the binding is built.
        val view = layoutInflater.inflate(R.layout.activity_publish_post, null, false)
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        val fragmentContainer = ViewBindings.findChildViewById<FragmentContainerView>(view, R.id.fragment_container)
            ?: throw missingView(R.id.fragment_container)
        val hintView = ViewBindings.findChildViewById<HintView>(view, R.id.hint_view)
            ?: throw missingView(R.id.hint_view)
        val loadLayout = ViewBindings.findChildViewById<FrameLayout>(view, R.id.load_layout)
            ?: throw missingView(R.id.load_layout)
        val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, R.id.progress_bar)
            ?: throw missingView(R.id.progress_bar)
        mBinding = ActivityPublishPostBinding(view as ConstraintLayout, fragmentContainer, hintView, loadLayout, progressBar)

        val root = mBinding.root
        setContentView(root)

        // Goods are checked first, so an intent with both an order id and goods skips the load; an
        // order id without goods falls through to fetchOrderDetail.
        if (!orderId.isNullOrBlank() && goods != null) {
            mBinding.fragmentContainer.visibility = View.VISIBLE
            mBinding.loadLayout.visibility = View.GONE
            setTitleText(R.string.publish_post)
            // 分享的商品
            if (supportFragmentManager.findFragmentByTag(FRAGMENT_TAG_SHARE_GOODS) as? PostGoodsFragment == null) {
                // The non-null assertions rest on the condition at the start of this branch.
                val fragment = PostGoodsFragment.Factory.newInstance(goods!!, orderId!!)
                supportFragmentManager.commit {
                    add(R.id.fragment_container, fragment, FRAGMENT_TAG_SHARE_GOODS)
                }
            }
        } else if (!orderId.isNullOrBlank()) {
            mBinding.fragmentContainer.visibility = View.GONE
            mBinding.loadLayout.visibility = View.VISIBLE
            setTitleText(R.string.publish_post)

            fetchOrderDetail()
        } else {
            mBinding.fragmentContainer.visibility = View.VISIBLE
            mBinding.loadLayout.visibility = View.GONE
            setTitleText(R.string.open_post)
            val postFragment = findPostFragment()

            // After recreation the fragment manager restores the editor, so a new one with fresh
            // arguments is added only when none exists.
            if (postFragment == null) {
                val imagePath = intent.getStringExtra("image_path")
                val fragment = CreatePostFragment()
                val arguments = Bundle()
                talkId?.let { arguments.putString("talk_id", it) }
                talkText?.let { arguments.putString("talk_text", it) }
                postGoods?.let { arguments.putParcelable("post_goods", it) }
                imagePath?.let { arguments.putString("image_path", it) }
                fragment.arguments = arguments
                supportFragmentManager.commit {
                    add(R.id.fragment_container, fragment, FRAGMENT_TAG)
                }
            }
        }

        // The toolbar back action reuses onBackPressed, so it gets the same unsaved-content check.
        backAction = {
            onBackPressed()
        }

        viewModel.orderDetailLiveData.observe(this) {
            val state = it ?: return@observe
            val receiveGoods = state.receiveGoods
            // Received goods and errors are acted on only while their hasBeenHandled flag is
            // false, so already handled events do not add the fragment or show the error again.
            if (receiveGoods != null && !receiveGoods.hasBeenHandled) {
                val receiveGoodsData = receiveGoods.value
                if (receiveGoodsData != null) {
                    mBinding.fragmentContainer.visibility = View.VISIBLE
                    mBinding.loadLayout.visibility = View.GONE

                    if (supportFragmentManager.findFragmentByTag(FRAGMENT_TAG_SHARE_GOODS) as? PostGoodsFragment == null) {
                        // copy puts the sender in the goods' user field before the goods reach the
                        // sharing fragment.
                        val fragment = PostGoodsFragment.Factory.newInstance(
                            receiveGoodsData.goods.copy(user = receiveGoodsData.sender),
                            receiveGoodsData.orderId
                        )
                        supportFragmentManager.commit {
                            add(R.id.fragment_container, fragment, FRAGMENT_TAG_SHARE_GOODS)
                        }
                    }
                }
            }
            val error = state.receiveError
            if (error != null && !error.hasBeenHandled) {
                val errorText = error.value
                if (errorText != null) {
                    mBinding.progressBar.visibility = View.GONE
                    // The hint's retry action calls fetchOrderDetail, which shows the progress bar
                    // again and hides this hint.
                    mBinding.hintView.showHintText(errorText, R.drawable.ic_load_failure) {
                        fetchOrderDetail()
                    }
                }
            }
        }
    }

    /**
     * Shows progress and hides any earlier error hint before loading, while a blank order id
     * closes the activity instead. The load runs in viewModelScope, which outlives configuration
     * changes, and its result arrives through orderDetailLiveData.
     */
    fun fetchOrderDetail() {
        mBinding.progressBar.visibility = View.VISIBLE
        mBinding.hintView.visibility = View.GONE
        if (orderId.isNullOrBlank()) {
            finish()
            return
        }
        val id = orderId!!
        viewModel.viewModelScope.launch {
            viewModel.loadOrderDetail(id, false)
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // setIntent keeps getIntent current for later reads. The image path, possibly null, goes
        // to the editor only when one exists.
        setIntent(intent)
        val imagePath = intent?.getStringExtra("image_path")
        findPostFragment()?.addImageFromPath(imagePath)
    }
}
