/*
 * Lets the user reply to a complaint with text and up to nine attached images, then submits the
 * reply. onCreate reads the complaint id and goods info from the intent and builds an image strip
 * around a marker entry that opens the photo chooser. It enables the submit button only while the
 * trimmed text is non-empty. Paths picked in the chooser come back through onActivityResult into
 * the shared adapter. Submitting sends the non-marker items to the view model, whose state
 * LiveData drives the loading indicator, the toasts and the finish.
 */
package com.norritix.zp.ui.flow.complaint

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.didi.drouter.annotation.Router
import com.norritix.zp.R
import com.norritix.zp.data.bean.ResourceBean
import com.norritix.zp.data.model.ComplaintGoods
import app.complaint.inject.ComplaintReplyHiltActivity
import com.norritix.zp.databinding.ActivityComplaintReplyBinding
import androidx.lifecycle.lifecycleScope
import app.complaint.inject.commitComplaintReplyUpload
import kotlinx.coroutines.launch
import app.dialog.ChoosePhotoDialogFragment as ChoosePhotoDialog
import app.util3.hideKeyboard
import listener.ActivityResultListener
import app.adapter.ResourceAdapter
import app.util2.showToastRes
import app.ext.showToast as showToastText
import app.util2.PreviewHelper
import app.util2.ToastUtils

@Router(scheme = "norritix", host = "app", path = "/app/complaint_reply")
class ComplaintReplyActivity : ComplaintReplyHiltActivity(), ActivityResultListener {

   private val viewModel: ComplaintReplyViewModel by viewModels()

   private val adapter by lazy { ResourceAdapter() }

   private lateinit var mBinding: ActivityComplaintReplyBinding

   /**
    * Read lazily on first access; it is null when the extra is absent.
    */
   private val complaintId by lazy { intent.getStringExtra("complaint_id") }

   private val goodsInfo by lazy { intent.getParcelableExtra<ComplaintGoods>("goods_info") }

   companion object {
      const val INITIAL_INDEX = 0
   }

   /**
    * For request code 2, each returned path is appended. Once the list holds nine entries, index 0
    * is evicted before each add, and while the marker is still at the front that entry is the
    * marker. Example: the marker plus eight images, then one more path, leaves nine images and no
    * marker.
    */
   override fun onActivityResult(requestCode: Int, intent: Intent) {
      when (requestCode) {
         2 -> {
            val paths = intent.getStringArrayExtra("image_path") ?: return
            paths.forEach {
               // 判断是否达到上限
               if (adapter.items.size >= 9) {
                  // 达到上限以后移除第一项
                  adapter.removeItem(0)
               }
               adapter.addItem(ResourceBean(it))
            }
         }
      }
   }

   override fun onCreate(savedInstanceState: Bundle?) {
      super.onCreate(savedInstanceState)
      mBinding = ActivityComplaintReplyBinding.inflate(layoutInflater)
      setContentView(mBinding.root)
      // If either extra is missing, the screen closes and returns before any view is wired.
      val complaintId = complaintId ?: run { finish(); return }
      val goodsInfo = goodsInfo ?: run { finish(); return }
      setTitleText(R.string.complaint_reply)
      mBinding.goodsInfo.bindComplaintGoods(goodsInfo) {
          com.didi.drouter.router.Request.build("norritix://app/app/goods_detail").putExtra("goods_id", it).start(null, null)
      }
      mBinding.state.visibility = View.GONE
      mBinding.titleText.text = getString(R.string.complaint_reply_desc)
      mBinding.content.hint = getString(R.string.complaint_reply_hint)
      mBinding.extraText.run {
         layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
         adapter = this@ComplaintReplyActivity.adapter
      }
      // The marker is added first, so it stays at index 0 until it is evicted.
      adapter.addItem(ResourceBean("-10000"))
      adapter.onItemClickListener = { _, index, item ->
         mBinding.content.hideKeyboard()
         if (item.imagePath == "-10000") {
            // 获取还差多少张图片
            val remain =
               9 - (adapter.items.size - 1)
            // The remaining count excludes the marker. Example: the marker plus three images gives
            // 9 - 3 = 6 photos the chooser may return.
            if (remain > 0) {
               ChoosePhotoDialog.newInstance(
                  false, remain, false
               ).show(supportFragmentManager, "ChoosePhotoDialogFragment")
            } else {
               ToastUtils.showToastRes(R.string.too_many_images)
            }
         } else {
            val urls = arrayListOf<String>()
            val remove = adapter.items.filter { it.imagePath != "-10000" }
            remove.forEach {
               urls.add(it.imagePath)
            }
            // While the marker is still listed, urls is one shorter than the adapter and the
            // clicked index is shifted down by one to match its position in urls. Once the marker
            // has been evicted, the two indexes line up.
            val initialIndex =
               if (urls.size != adapter.items.size) {
                  // 说明删除了“添加图片”按钮
                  index - 1
               } else {
                  index
               }
            PreviewHelper.openPreview2(this, urls, initialIndex)
         }
      }
      mBinding.reasonSelect.visibility = View.GONE
      mBinding.content.addTextChangedListener(object : TextWatcher {
         override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

         override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

         override fun afterTextChanged(s: Editable?) {
            // Recomputed from the full trimmed text after every edit, so whitespace-only input
            // keeps the button disabled.
            mBinding.actionButton.isEnabled =
               mBinding.content.text.toString().trim().isNotEmpty()
         }
      })
      // Each click launches a new coroutine in the activity's lifecycle scope. It passes only real
      // images, the complaint id and the trimmed text.
      mBinding.actionButton.setOnClickListener {
         lifecycleScope.launch {
            viewModel.commitComplaintReplyUpload(
               adapter.items.filter { it.imagePath != "-10000" },
               complaintId,
               mBinding.content.text.toString().trim())
         }
      }
      viewModel.state.observe(this) { uiModel ->
         uiModel?.let {
            if (it.showProgress) {
               showLoading()
            }
            val commitSuccess = it.commitSuccess
            // Success is acted on only when the event is not yet marked handled and its content
            // can still be taken. It then dismisses loading, shows a toast, returns RESULT_OK to
            // the caller and closes the screen.
            if (commitSuccess != null && !commitSuccess.hasBeenHandled &&
               commitSuccess.getContentIfNotHandled() != null
            ) {
               dismissLoading()
               showToastRes(R.string.commit_complaint_result, this)
               setResult(Activity.RESULT_OK)
               finish()
            }
            val commitError = it.commitError
            // An error message is shown as a toast, after dismissing loading, only while its
            // content has not been taken.
            if (commitError != null && !commitError.hasBeenHandled) {
               commitError.getContentIfNotHandled()?.let { message ->
                  dismissLoading()
                  showToastText(message)
               }
            }
         }
      }
   }
}
