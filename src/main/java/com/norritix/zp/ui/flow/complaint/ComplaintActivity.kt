/*
 * Shows a complaint form for one order's goods. It reads an order id, the goods and a send flag
 * from the launching intent, and closes at once if the id or the goods are missing. Photos picked
 * in the photo dialog come back through onActivityResult into imageAdapter, which begins with a
 * placeholder item that opens the picker instead of a preview. The view model's state LiveData
 * drives the loading indicator, a one-time success countdown dialog and a one-time error message.
 */
package com.norritix.zp.ui.flow.complaint

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.ResourceAdapter
import com.norritix.zp.databinding.ActivityComplaintBinding
import listener.ActivityResultListener
import com.didi.drouter.annotation.Router
import com.didi.drouter.router.Request
import com.norritix.zp.R
import com.norritix.zp.data.bean.ResourceBean
import com.norritix.zp.data.model.ComplaintGoods
import com.norritix.zp.view.CommonListGoodsInfoView
import com.norritix.zp.view.ReasonSelectView
import app.complaint.inject.ComplaintHiltActivity
import app.dialog.ChoosePhotoDialogFragment as ChoosePhotoDialog
import app.dialog.CountdownDialogFragment
import app.click2.CallbackDispatcher
import app.click2.ClickDispatcher2
import result.ResultKt
import app.context.AppContextHolder
import app.util2.PreviewHelper
import app.util2.showToastRes
import app.util3.hideKeyboard

/**
 *  投诉
 */
@Router(scheme = "norritix", host = "app", path = "/app/complaint")
class ComplaintActivity : ComplaintHiltActivity(), ActivityResultListener {

    /**
     * Assigned in onCreate before any other use; reading it earlier throws.
     */
    lateinit var mBinding: ActivityComplaintBinding

    val viewModel: ComplaintViewModel by viewModels()

    val imageAdapter by lazy { ResourceAdapter() }

    /**
     * Read lazily from the intent; in this code it is only checked for null or blank to decide
     * whether the screen closes.
     */
    val orderId by lazy { intent.getStringExtra("order_id") }

    private val goodsInfo by lazy { intent.getParcelableExtra<ComplaintGoods>("goods_info") }

    /**
     * Picks which cached reason list fills the selector, and is false when the extra is absent.
     */
    private val isSend by lazy { intent.getBooleanExtra("is_send", false) }

    /**
     * Only request code 2 is handled. When the adapter already holds nine entries, the entry at
     * index 0 is removed before each append, so the count stays at nine. For example, with the
     * placeholder and eight photos, a further picked photo evicts index 0.
     */
    override fun onActivityResult(requestCode: Int, data: Intent) {
        if (requestCode == 2) {
            val resultPhotos = data.getStringArrayExtra("image_path")
            resultPhotos?.forEach {
                if (imageAdapter.items.size >= DEFAULT_MAX_SELECT_PHOTO_COUNT) {
                    imageAdapter.removeItem(DEFAULT_INDEX)
                }
                imageAdapter.addItem(ResourceBean(it))
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = ActivityComplaintBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        // The form needs both extras, so the activity closes instead of building it; this check is
        // also what makes the later non-null assertion on goodsInfo hold.
        if (orderId.isNullOrBlank() || goodsInfo == null) {
            finish()
            return
        }
        setTitleText(R.string.complaint_text)
        mBinding.infoText.bindComplaintGoods(goodsInfo!!) {
            Request.build("norritix://app/app/goods_detail").putExtra("goods_id", it).start(null, null)
        }
        val reasons = if (isSend) {
            AppContextHolder.cacheCommitOrderReasons.map { it.labelText }
        } else {
            AppContextHolder.cacheSignedReasons.map { it.labelText }
        }
        com.norritix.zp.view.ReasonSelectView.populate(mBinding.reasonSelect, ArrayList(reasons))
        mBinding.extraText.apply {
            layoutManager = LinearLayoutManager(this.context, RecyclerView.HORIZONTAL, false)
            adapter = imageAdapter
        }
        // Seeds the list with the placeholder, whose path is IMAGE_ID_ADD as text; taps on it open
        // the picker rather than the preview.
        imageAdapter.addItem(ResourceBean(imagePath = IMAGE_ID_ADD.toString()))
        imageAdapter.onItemClickListener = { _, position, item ->
            mBinding.content.hideKeyboard()
            if (item.imagePath.startsWith(IMAGE_ID_ADD.toString())) {
                // Free slots leave out the placeholder: with the placeholder and three photos, the
                // size is 4, so 9 - 3 = 6 more may be chosen.
                val spareCount = DEFAULT_MAX_SELECT_PHOTO_COUNT -
                        (imageAdapter.items.size - 1)
                if (spareCount > 0) {
                    ChoosePhotoDialog.newInstance(
                        false,
                        spareCount,
                        false
                    ).show(supportFragmentManager, "ChoosePhotoDialogFragment")
                } else {
                    showToastRes(R.string.photo_selected_max)
                }
            } else {
                val paths = imageAdapter.items.filterNot {
                    it.imagePath.startsWith(IMAGE_ID_ADD.toString())
                }.map {
                    it.imagePath
                }
                // If the placeholder is absent, the adapter position already matches the paths
                // index; otherwise one is subtracted. For example, with items [placeholder, a, b],
                // a tap on b at position 2 previews index 1.
                val selectPosition = if (paths.size == imageAdapter.items.size) {
                    position
                } else {
                    position - 1
                }
                PreviewHelper.openPreview2(this, paths, selectPosition)
            }
        }
        mBinding.actionButton.setOnClickListener(ClickDispatcher2(19, this))
        viewModel.state.observe(this) {
            if (it == null) {
                return@observe
            }
            if (it.showProgress) {
                showLoading()
            }
            val commitSuccess = it.commitSuccess
            // Events are consumed once, so a state delivered again does not reopen the dialog.
            if (commitSuccess != null && !commitSuccess.hasBeenHandled && commitSuccess.getContentIfNotHandled() != null) {
                dismissLoading()
                CountdownDialogFragment.newInstance(
                    R.string.complaint_submit_success,
                    R.string.last_commit_result_tip
                ).show(supportFragmentManager, "CountDownDialogFragment")
                supportFragmentManager.setFragmentResultListener(
                    "countdown", this@ComplaintActivity, CallbackDispatcher(1, this@ComplaintActivity)
                )
            }
            val commitError = it.commitError
            if (commitError != null && !commitError.hasBeenHandled) {
                val message = commitError.getContentIfNotHandled()
                if (message != null) {
                    dismissLoading()
                    ResultKt.showError(this, message)
                }
            }
        }
    }

    companion object {
        private const val DEFAULT_INDEX = 0

        private const val DEFAULT_MAX_SELECT_PHOTO_COUNT = 9

        // Image path of the placeholder item that opens the photo picker
        private const val IMAGE_ID_ADD = -10000
    }
}
