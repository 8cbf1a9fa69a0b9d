/*
 * Renders PublishGoodsUiModel onto PublishGoodsActivity across the whole publish flow. A
 * base-config success stores the config and draft in the publish view model and builds a default
 * PublishGoodsDraftEntity from the config's selected indexes. It then loads either the goods named
 * by goodsIdLive or a saved draft. A draft result either shows the form or asks whether to
 * restore. Publish progress uses one lazily built dialog held in activity.loadingDialog; success
 * or error dismisses and clears it. On success, the plan and address are saved on IO, then the
 * activity finishes.
 */
package app.goods.ui

import android.app.Activity
import android.app.Dialog
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.lifecycle.viewModelScope
import app.calculator.PublishGoodsBaseDialog
import app.di.SaveLastAddress
import app.di.SaveLastPlanIndex
import app.click2.SwitchClickListener
import app.dialog.ConfirmDialogConfigurer
import app.dialog.MessageDialog
import app.ext.showToast
import app.util2.ToastUtils
import com.didi.drouter.router.Request
import com.norritix.zp.R
import com.norritix.zp.data.database.entity.PublishGoodsDraftEntity
import com.norritix.zp.data.model.SimpleAddress
import com.norritix.zp.ui.goods.PublishGoodsActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class PublishGoodsStateHandler(
    private val activity: PublishGoodsActivity
) : (PublishGoodsUiModel?) -> Unit {
    override fun invoke(uiModel: PublishGoodsUiModel?) {
        if (uiModel == null) return
        if (uiModel.showProgress) {
            activity.showLoading()
        }
        uiModel.goodsBaseSuccess?.getContentIfNotHandled()?.let { (goodsConfigInfo, draft) ->
            activity.mBinding.loadLayout.visibility = View.GONE
            activity.publishViewModel().goodsConfigInfo = goodsConfigInfo
            activity.publishViewModel().publishInfo = draft
            // Takes the entry at qualityLevelIndex. It stays null when the index is outside the
            // list, e.g. index 3 of a two-item list.
            var qualityLevel: String? = null
            goodsConfigInfo.qualityLevelList.forEachIndexed { index, level ->
                if (index == goodsConfigInfo.qualityLevelIndex) {
                    qualityLevel = level
                }
            }
            var priceLevelId: String? = null
            goodsConfigInfo.priceLevelList.forEachIndexed { index, level ->
                if (index == goodsConfigInfo.priceLevelIndex) {
                    priceLevelId = level.id
                }
            }
            // A plan index saved in the draft overrides the config default. For example,
            // lastPlanIndex 2 picks planList[2] even when planIndex is 0.
            val planIndex = draft.lastPlanIndex ?: goodsConfigInfo.planIndex
            var planId: Int? = null
            goodsConfigInfo.planList.forEachIndexed { index, plan ->
                if (index == planIndex) {
                    planId = plan.id
                }
            }
            var randomLevelValue: String? = null
            goodsConfigInfo.randomLevelList.forEachIndexed { index, level ->
                if (index == goodsConfigInfo.randomLevelIndex) {
                    randomLevelValue = level.value
                }
            }
            // Only the quality, price, plan and random selections and the last province, city and
            // district come from loaded data. Missing address parts become empty strings, and
            // every other argument is fixed.
            val publishDraft = PublishGoodsDraftEntity(
                null, null, emptyList(), "",
                qualityLevel,
                priceLevelId,
                emptyList(),
                planId,
                1, 1000,
                draft.lastProvince ?: "", draft.lastCity ?: "", draft.lastDistrict ?: "",
                randomLevelValue,
                false, true
            )
            activity.draftEntity = publishDraft
            // A goods id means existing goods are being published, so their simple detail is
            // loaded. Without an id, the publish draft loader runs instead.
            val goodsId = activity.goodsIdLive.value
            if (goodsId != null) {
                val detailViewModel = activity.goodsDetailViewModelLive.value
                detailViewModel.viewModelScope.launch {
                    detailViewModel.simpleGoodsDetailLoader(goodsId)
                }
            } else {
                val publishViewModel = activity.publishViewModel()
                publishViewModel.viewModelScope.launch {
                    publishViewModel.publishGoodsDraftLoader()
                }
            }
        }
        // Hides the spinner and shows the error in the hint view, whose click is handled by
        // SwitchClickListener with code 17.
        uiModel.goodsBaseError?.getContentIfNotHandled()?.let { errorMsg ->
            activity.mBinding.progressBar.visibility = View.GONE
            activity.mBinding.hintView.showHintText(errorMsg, R.drawable.hint_ic_document,
                SwitchClickListener(17, activity))
        }
        val draftEvent = uiModel.draftSuccess
        // hasBeenHandled is checked first, so a null from getContentIfNotHandled is read as "no
        // draft" and not as an event that was already handled.
        if (draftEvent != null && !draftEvent.hasBeenHandled) {
            val draft = draftEvent.getContentIfNotHandled()
            if (draft == null) {
                PublishGoodsActivity.showPublishContent(activity)
            } else {
                val dialog = MessageDialog(activity)
                // The first lambda calls checkPublish(true). The second deletes
                // activity.draftEntity and then restores the loaded draft through
                // RestoreDraftAction.
                ConfirmDialogConfigurer(
                    {
                        activity.checkPublish(true)
                    },
                    {
                        activity.publishViewModel().deleteDraft(activity.draftEntity)
                        RestoreDraftAction(activity, draft)()
                    }
                ).invoke(dialog)
                dialog.show()
            }
        }
        if (uiModel.showPublishProgress) {
            // The dialog is built once and reused for as long as loadingDialog is set. It cannot
            // be cancelled by back or an outside touch, and its window is centred with a 0.2 dim.
            if (activity.loadingDialog == null) {
                activity.loadingDialog = PublishGoodsBaseDialog(activity).apply {
                    setContentView(R.layout.layout_publish_progress_dialog)
                    setCancelable(false)
                    setCanceledOnTouchOutside(false)
                    window?.run {
                        attributes = attributes?.also {
                            it.gravity = Gravity.CENTER
                            it.dimAmount = 0.2f
                        }
                    }
                }
            }
            activity.loadingDialog?.show()
        }
        // Progress text goes into the dialog's tv_message and is dropped when no dialog exists.
        uiModel.updatePublishProgress?.getContentIfNotHandled()?.let { message ->
            activity.loadingDialog?.findViewById<TextView>(R.id.tv_message)?.text = message
        }
        uiModel.publishGoodsSuccess?.getContentIfNotHandled()?.let { resultData ->
            activity.loadingDialog?.dismiss()
            // Clearing the field makes the next publish build a fresh dialog.
            activity.loadingDialog = null

            activity.publishFragment()?.run {
                // The saved index is the position of the first chosen plan. When none is chosen,
                // indexOfFirst returns -1 and nothing is saved.
                val index = this.planAdapter.items.indexOfFirst { it.isChoose }
                if (index >= 0) {
                    val appViewModel = this@PublishGoodsStateHandler.activity.mAppVieModel
                    // These launches use a standalone IO scope, not the activity's lifecycle, so
                    // they are not cancelled by finish() below.
                    CoroutineScope(Dispatchers.IO).launch {
                        SaveLastPlanIndex(appViewModel, index)()
                    }
                }
            }
            activity.publishFragment()?.let {
                val simpleAddress = SimpleAddress(it.province, it.city, it.district)
                activity.mAppVieModel.run {
                    // The last address is saved only when the account has a userId.
                    requestUtils.accountEntity?.userId?.let { id ->
                        CoroutineScope(Dispatchers.IO).launch {
                            SaveLastAddress(this@run, id, simpleAddress)()
                        }
                    }
                }
            }
            // A logged-in user only sees a toast. Otherwise the router opens goods_detail with the
            // new goods id and check_push set to true.
            if (activity.isLoggedIn.value) {
                ToastUtils.showToastRes(R.string.publish_goods_success)
            } else {
                Request.build("norritix://app/app/goods_detail")
                    .putExtra("goods_id", resultData.goodsId)
                    .putExtra("check_push", true)
                    .start(null, null)
            }
            activity.setResult(Activity.RESULT_OK)
            activity.finish()
        }
        uiModel.publishGoodsError?.getContentIfNotHandled()?.let { errorMsg ->
            activity.loadingDialog?.dismiss()
            activity.loadingDialog = null
            showToast(activity, errorMsg)
        }
    }
}
