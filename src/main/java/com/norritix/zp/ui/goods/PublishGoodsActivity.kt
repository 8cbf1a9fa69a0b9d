/*
 * Hosts a two-step form for publishing goods and guards against losing what the user typed.
 * onCreate binds the layout and observes two view models through state handlers, then request()
 * shows a loading overlay, may show a convention dialog, and asks PublishGoodsViewModel for
 * publish data. Once content is shown, addStepFragments puts both step fragments in stepContainer
 * with step 2 hidden, and back presses move from step 2 to step 1. On leaving step 1,
 * buildDraftEntity reads both fragments' inputs and, if they differ from draftEntity, offers to
 * save them as a draft.
 */
package com.norritix.zp.ui.goods

import android.os.Bundle
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.commit
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.viewbinding.ViewBindings
import com.didi.drouter.annotation.Router
import com.didi.drouter.router.Request
import com.squareup.moshi.Moshi
import com.umeng.analytics.MobclickAgent
import com.norritix.zp.R
import com.norritix.zp.data.bean.ResourceBean
import com.norritix.zp.data.database.entity.PublishGoodsDraftEntity
import com.norritix.zp.view.HintView
import config.AppUrls
import app.util2.getShowConventionDialog
import app.util2.SaveConventionDialogBlock
import app.context.AppContextHolder
import com.norritix.zp.databinding.ActivityPublishGoodsBinding
import dialog.ConventionDialogConfigurator
import app.dialog.MessageDialog
import dialog.SaveDraftDialogConfigurator
import app.goods.ui.HiltPublishGoodsActivity
import app.goods.ui.PublishGoodsBackLambda
import app.goods.ui.PublishGoodsDataHandler
import app.goods.ui.PublishGoodsFragment
import app.goods.ui.PublishGoodsFragment2
import app.goods.ui.PublishGoodsStateHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import zp.network.RequestUtils
import app.calculator.PublishGoodsBaseDialog
import app.util2.FlagUtils
import app.di.AppViewModel
import app.di.insertDraftCoroutine
import javax.inject.Inject

@Router(scheme = "norritix", host = "app", path = "/app/publish_goods")
class PublishGoodsActivity : HiltPublishGoodsActivity() {

    lateinit var mBinding: ActivityPublishGoodsBinding

    @Inject
    lateinit var mFlagUtils: FlagUtils

    @Inject
    lateinit var mRequestUtils: RequestUtils

    @Inject
    lateinit var mAppVieModel: AppViewModel

    @Inject
    lateinit var moshi: Moshi

    val viewModel: PublishGoodsViewModel by viewModels()
    val ids: GoodsDetailViewModel by viewModels()
    /**
     * Null when the intent has no "goods_id" extra.
     */
    val goodsId: String? by lazy { intent.getStringExtra("goods_id") }

    /**
     * When true, onBackPressed never offers to save a draft.
     */
    val editModel: Boolean by lazy { intent.getBooleanExtra("edit_model", false) }

    /**
     * Baseline the current input is compared against on back; while it is null, any built entity
     * counts as changed.
     */
    var draftEntity: PublishGoodsDraftEntity? = null

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Inflate the layout and bind the views it must contain
        val view = layoutInflater.inflate(R.layout.activity_publish_goods, null, false)
        // missingId is advanced before each lookup, so the exception at the end names the first
        // view that was not found.
        var missingId = R.id.stepContainer
        val stepContainer = ViewBindings.findChildViewById<FragmentContainerView>(view, R.id.stepContainer)
        if (stepContainer != null) {
            missingId = R.id.hintView
            val hintView = ViewBindings.findChildViewById<HintView>(view, R.id.hintView)
            if (hintView != null) {
                missingId = R.id.loadLayout
                val loadLayout = ViewBindings.findChildViewById<FrameLayout>(view, R.id.loadLayout)
                if (loadLayout != null) {
                    missingId = R.id.progressBar
                    val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, R.id.progressBar)
                    if (progressBar != null) {
                        mBinding = ActivityPublishGoodsBinding(
                            view as ConstraintLayout, stepContainer, hintView, loadLayout, progressBar
                        )
                        setContentView(mBinding.root)
                        setTitleText(R.string.publish_goods_title)
                        mTitleText.setTextColor(ContextCompat.getColor(this, R.color.globalTextColor))

                        // Registered before observation starts, so the handlers and back handling
                        // are in place before request() triggers any state change.
                        backAction = PublishGoodsBackLambda(this)
                        viewModel.uiState.observe(
                            this,
                            PublishGoodsStateHandler(this)
                        )
                        ids.uiState.observe(
                            this,
                            PublishGoodsDataHandler(this)
                        )
                        request()
                        return
                    }
                }
            }
        }
        // Reached only when one of the four lookups returned null.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * Shows the loading overlay and spinner and hides the hint, then decides whether the
     * convention dialog comes before loading.
     */
    fun request() {
        with(mBinding) {
            loadLayout.isVisible = true
            progressBar.isVisible = true
            hintView.isGone = true
        }
        // launchWhenCreated ties the coroutine to this activity's lifecycle, so the dialog is
        // never shown after the activity is destroyed.
        lifecycleScope.launchWhenCreated {
            // The flag is read before SaveConventionDialogBlock.save() runs, so the decision is
            // made on the value that was stored before this call.
            val showConvention = withContext(Dispatchers.IO) { mFlagUtils.getShowConventionDialog() }
            withContext(Dispatchers.IO) { SaveConventionDialogBlock(mFlagUtils).save() }
            if (showConvention) {
                // The data is loaded once the convention dialog is confirmed
                val dialog = MessageDialog(this@PublishGoodsActivity)
                // The first lambda loads the publish data; the second opens the convention page
                // without loading anything, so the overlay stays until the user confirms.
                ConventionDialogConfigurator(
                    { loadPublishData() },
                    {
                        Request.build("norritix://app/app/plain_web")
                            .putExtra("url2", AppUrls.PUBLISH_CONVENTION_URL)
                            .start(null, null)
                    }
                ).invoke(dialog)
                dialog.show()
            } else {
                loadPublishData()
            }
        }
    }

    private fun loadPublishData() {
        // Runs in the view model's scope, so the request is not cancelled with the activity's
        // lifecycle scope.
        viewModel.viewModelScope.launch { viewModel.requestPublishData() }
    }

    var baseDialog: PublishGoodsBaseDialog? = null

    // The names the state handlers read these members under.
    fun publishViewModel() = viewModel
    /**
     * These getters wrap values that are already known in an initialized Lazy; isLoggedIn exposes
     * editModel.
     */
    val goodsIdLive get() = lazyOf(goodsId)
    val goodsDetailViewModelLive get() = lazyOf(ids)
    val isLoggedIn get() = lazyOf(editModel)
    /**
     * A second name for baseDialog; both read and write the same field.
     */
    var loadingDialog: PublishGoodsBaseDialog?
        get() = baseDialog
        set(value) { baseDialog = value }
    fun publishFragment() = stepFragment2

    /** The draft being restored (without its id), compared with the input on back. */
    var draft: PublishGoodsDraftEntity?
        get() = draftEntity
        set(value) { draftEntity = value }

    /** Shows the form; step 2 fills itself from the view model's draftEntity. */
    fun restoreDraft() = showPublishContent(this)

    /** Shows the form without the saved draft (the defaults stay in draftEntity). */
    fun checkPublish(show: Boolean) {
        // Does nothing when show is false, so the loading overlay stays visible.
        if (show) showPublishContent(this)
    }

    companion object {
        /** Hides the loading overlay and puts both steps on screen, step 1 first. */
        fun showPublishContent(activity: PublishGoodsActivity) {
            activity.mBinding.loadLayout.isVisible = false
            // Safe to call more than once, because addStepFragments adds nothing when either step
            // is already added.
            activity.addStepFragments()
        }

        /** Goes on to the form without restoring the saved draft. */
        fun continuePublish(activity: PublishGoodsActivity) = showPublishContent(activity)
    }

    /**
     * Step 1 visible means leaving the screen, step 2 visible means going back a step, and
     * anything else, such as during loading, leaves directly.
     */
    override fun onBackPressed() {
        val fragment1 = stepFragment1
        if (fragment1 != null && !fragment1.isHidden) {
            // No prompt while the overlay is visible, in edit mode, when either step fragment is
            // missing (buildDraftEntity then returns null), or when the built entity equals
            // draftEntity by !=.
            if (!mBinding.loadLayout.isVisible && !editModel && buildDraftEntity() != null &&
                draftEntity != buildDraftEntity()
            ) {
                // Offer to save the unsaved changes as a draft before leaving
                val dialog = MessageDialog(this)
                // The first lambda leaves without saving; the second builds the entity again,
                // saves it if one is built and leaves either way.
                SaveDraftDialogConfigurator(
                    { super.onBackPressed() },
                    {
                        buildDraftEntity()?.let { entity ->
                            CoroutineScope(Dispatchers.IO).launch { mAppVieModel.insertDraftCoroutine(entity) }
                            super.onBackPressed()
                        } ?: super.onBackPressed()
                    }
                ).invoke(dialog)
                dialog.show()
            } else {
                super.onBackPressed()
            }
        } else {
            val fragment2 = stepFragment2
            if (fragment2 != null && !fragment2.isHidden) {
                showStep1()
            } else {
                super.onBackPressed()
            }
        }
    }

    /**
     * Logs the analytics event and then swaps the steps only if both fragments are found.
     */
    fun showStep1() {
        MobclickAgent.onEvent(AppContextHolder.applicationContext, "donate_publish_last_step")
        stepFragment1?.let { stepFragment1 ->
            stepFragment2?.let { stepFragment2 ->
                supportFragmentManager.commit {
                    hide(stepFragment2)
                    show(stepFragment1)
                }
            }
        }
    }

    fun addStepFragments() {
        // Both checks must fail before anything is added, which keeps repeated calls from adding
        // duplicate fragments under the same tags.
        if (stepFragment1?.isAdded != true && stepFragment2?.isAdded != true) {
            val fragment1 = PublishGoodsFragment()
            val fragment2 = PublishGoodsFragment2()
            supportFragmentManager.commit {
                add(R.id.stepContainer, fragment1, "PublishGoodsStep1Fragment")
                add(R.id.stepContainer, fragment2, "PublishGoodsStep2Fragment")
                // Step 2 is hidden in the same commit, so step 1 is the only step ever shown
                // first.
                hide(fragment2)
            }
        }
    }

    /**
     * Builds a draft from the current input of both steps. It returns null unless both fragments
     * are found, and it writes any cached paths back into the adapter items as a side effect.
     */
    fun buildDraftEntity(): PublishGoodsDraftEntity? = stepFragment1?.let { fragment1 ->
        var video: ResourceBean? = null
        val images = mutableListOf<ResourceBean>()
        // Each video item overwrites video, so only the last one is kept; every other item goes
        // into images in adapter order.
        for (resource in fragment1.adapter.items) {
            if (resource.isVideo) {
                // pathCache maps an original path to a replacement; paths not in the cache are
                // left as they are.
                fragment1.viewModel.pathCache[resource.videoPath]?.let {
                    resource.videoPath = it
                }
                fragment1.viewModel.pathCache[resource.imagePath]?.let {
                    resource.imagePath = it
                }
                fragment1.viewModel.pathCache[resource.gifPath]?.let {
                    resource.gifPath = it
                }
                video = resource
            } else {
                fragment1.viewModel.pathCache[resource.imagePath]?.let {
                    resource.imagePath = it
                }
                images += resource
            }
        }
        // Each resource is serialized separately with the step-1 fragment's Moshi adapter, so the
        // entity stores JSON strings, not objects.
        val videoJson = video?.let { fragment1.moshi.adapter(ResourceBean::class.java).toJson(it) }
        val imageJsons = images.map { fragment1.moshi.adapter(ResourceBean::class.java).toJson(it) }
        // Only video, images and content from this entity are carried into the result; its other
        // arguments are fixed values.
        val entity = PublishGoodsDraftEntity(
            null, videoJson, imageJsons, fragment1.binding!!.descEditText.text.toString(),
            null, null, emptyList(), null, 1, 1000,
            "", "", "", null, false, true
        )
        stepFragment2?.let { fragment2 ->
            val qualityLevel = fragment2.qualityAdapter.items.firstOrNull { it.isChoose }?.data as String?
            val priceLevel = fragment2.priceAdapter.items.firstOrNull { it.isChoose }?.data
            val types = fragment2.goodsTypeAdapter.items.filter { it.isChoose }.mapNotNull {
                it.data.id
            }
            val plan = fragment2.planAdapter.items.firstOrNull { it.isChoose }?.data
            val privacy = fragment2.privacyAdapter.items.firstOrNull { it.isChoose }?.data as Int?
            val weight = fragment2.binding!!.weightCount.getCount() * 1000
            val province = fragment2.province
            val city = fragment2.city
            val district = fragment2.district
            // Only the chosen level's value is stored, read when entity2 is built.
            val randomLevel = fragment2.randomLevelAdapter.items.firstOrNull { it.isChoose }?.data as com.norritix.zp.data.model.GoodsRandomLevel?
            val anonymous = fragment2.anonymous
            val shareToCommunity = fragment2.shareToCommunity
            val priceLevelId = priceLevel?.id
            // Holds only the step-2 choices; its media and text arguments are left empty.
            val entity2 = PublishGoodsDraftEntity(
                null, null, emptyList(), "", qualityLevel, priceLevelId,
                types, plan?.id, privacy, weight,
                province, city, district, randomLevel?.value, anonymous, shareToCommunity
            )
            // Returns from buildDraftEntity itself, not only from the let block, combining step-1
            // media and text with the step-2 choices and no id.
            return PublishGoodsDraftEntity(
                null, entity.video, entity.images, entity.content,
                entity2.qualityLevel, entity2.priceLevel, entity2.type, entity2.plan,
                entity2.privacy, entity2.weight, entity2.province, entity2.city,
                entity2.district, entity2.randomLevel, entity2.anonymous,
                entity2.shareToCommunity
            )
        }
        // Reached only when step 2 is not found.
        null
    }

    /**
     * Looked up by tag on every access, so it is null before addStepFragments commits or when the
     * tagged fragment has another type.
     */
    val stepFragment1: PublishGoodsFragment?
        get() = supportFragmentManager.findFragmentByTag("PublishGoodsStep1Fragment") as? PublishGoodsFragment

    val stepFragment2: PublishGoodsFragment2?
        get() = supportFragmentManager.findFragmentByTag("PublishGoodsStep2Fragment") as? PublishGoodsFragment2

}
