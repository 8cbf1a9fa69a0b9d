/*
 * Builds the form for publishing goods. It inflates and checks the layout, then connects
 * horizontal choice lists and click handlers. It fills those lists from the config in the
 * activity-scoped view model and restores selections from a draft, or from existing goods detail
 * when no draft exists. The province, city and district fields are shared state: stored publish
 * info, the draft or detail, and the address picker each write them and then refresh the address
 * text. The binding exists only from onCreateView until onDestroyView, and every method that uses
 * binding!! must run inside that window.
 */
package app.goods.ui

import address.AddressCity
import address.AddressProvince
import app.picker.AddressPickListener
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.click2.ClickDispatcher2
import app.click2.SwitchClickListener
import app.di.ViewClickHandler
import app.textfield.ClickActionListener
import app.ui.adapter.ChooseAdapter
import app.ui.adapter.ChooseListAdapter
import app.ui.adapter.PlanChooseAdapter
import app.ui.adapter.PriceLevelChooseAdapter
import app.ui.adapter.RandomLevelChooseAdapter
import app.ui.adapter.SingleChoiceAdapter
import app.util3.ViewScreenUtils
import app.util3.ViewUtils
import com.norritix.zp.R
import com.norritix.zp.data.bean.ChooseBean
import com.norritix.zp.data.model.GoodsType
import com.norritix.zp.data.model.GoodsRandomLevel
import com.norritix.zp.ui.goods.PublishGoodsViewModel
import com.norritix.zp.view.SettingCountView
import com.norritix.zp.databinding.FragmentPublishGoodsBinding

/**
 * Implements AddressPickListener, so an address picker can hand back a chosen region through
 * onAddressSelected.
 */
class PublishGoodsFragment2 : HiltNotifyingFragmentBase(), AddressPickListener {

    /**
     * Assigned in onCreateView and cleared in onDestroyView; reading it with !! outside that span
     * throws.
     */
    @JvmField var binding: FragmentPublishGoodsBinding? = null

    /**
     * activityViewModels returns the instance scoped to the host activity, so publishInfo,
     * goodsConfigInfo, draftEntity, goodsDetail and uiState are read from state held there.
     */
    val viewModel: PublishGoodsViewModel by activityViewModels()

    // 品质程度适配器
    val qualityAdapter: ChooseListAdapter by lazy { ChooseListAdapter() }

    // 价格水平适配器
    val priceAdapter: PriceLevelChooseAdapter by lazy { PriceLevelChooseAdapter() }

    // 宝贝计划适配器
    val planAdapter: PlanChooseAdapter by lazy { PlanChooseAdapter() }

    // 物品隐私适配器
    val privacyAdapter: SingleChoiceAdapter by lazy { SingleChoiceAdapter() }

    // 随手捐等级适配器
    val randomLevelAdapter: RandomLevelChooseAdapter by lazy { RandomLevelChooseAdapter() }

    // 宝贝标签分类适配器
    val goodsTypeAdapter: ChooseAdapter by lazy { ChooseAdapter() }

    /**
     * Region parts start empty; updateAddressText joins all three, and the restore paths call it
     * only when all three are filled.
     */
    @JvmField var province = ""
    @JvmField var city = ""
    @JvmField var district = ""

    /**
     * shareToCommunity starts true, so onViewCreated draws the share icon checked unless a draft
     * or detail sets it otherwise; anonymous starts false.
     */
    @JvmField var shareToCommunity = true
    @JvmField var anonymous = false

    companion object {
        const val ZERO_VALUE = 0
    }

    /**
     * Inflates with attachToRoot false and leaves attaching the view to the fragment framework; it
     * either returns a ready binding root or throws.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = layoutInflater.inflate(R.layout.fragment_publish_goods, container, false)
        // 逐个查找必需的子视图，缺失时报告第一个缺失的 ID
        var missingId = 2131296347
        // return@run leaves only this lambda; if every lookup succeeds, the return at the end
        // leaves onCreateView, so falling out of run means some lookup returned null and missingId
        // still holds that ID.
        run {
            // Some IDs are only checked for presence and never stored, so a layout missing them
            // still fails here even though the binding never keeps them.
            if (ViewBindings.findChildViewById<ImageView>(view, missingId) == null) return@run
            missingId = 2131296348
            val addressLayout = ViewBindings.findChildViewById<FrameLayout>(view, missingId) ?: return@run
            missingId = 2131296349
            val addressIcon = ViewBindings.findChildViewById<ImageView>(view, missingId) ?: return@run
            missingId = 2131296351
            if (ViewBindings.findChildViewById<View>(view, missingId) == null) return@run
            missingId = 2131296352
            val addressText = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
            missingId = 2131296353
            if (ViewBindings.findChildViewById<TextView>(view, missingId) == null) return@run
            missingId = 2131296371
            val anonymousCheck = ViewBindings.findChildViewById<ImageView>(view, missingId) ?: return@run
            missingId = 2131296372
            val anonymousLayout = ViewBindings.findChildViewById<LinearLayout>(view, missingId) ?: return@run
            missingId = 2131296416
            if (ViewBindings.findChildViewById<Barrier>(view, missingId) == null) return@run
            missingId = 2131296770
            if (ViewBindings.findChildViewById<Guideline>(view, missingId) == null) return@run
            missingId = 2131296771
            if (ViewBindings.findChildViewById<Guideline>(view, missingId) == null) return@run
            missingId = 2131296868
            if (ViewBindings.findChildViewById<TextView>(view, missingId) == null) return@run
            missingId = 2131296886
            val noticeText = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
            missingId = 2131297144
            if (ViewBindings.findChildViewById<View>(view, missingId) == null) return@run
            missingId = 2131297145
            val planList = ViewBindings.findChildViewById<RecyclerView>(view, missingId) ?: return@run
            missingId = 2131297146
            if (ViewBindings.findChildViewById<TextView>(view, missingId) == null) return@run
            missingId = 2131297170
            val priceText = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
            missingId = 2131297171
            if (ViewBindings.findChildViewById<View>(view, missingId) == null) return@run
            missingId = 2131297172
            val priceList = ViewBindings.findChildViewById<RecyclerView>(view, missingId) ?: return@run
            missingId = 2131297173
            if (ViewBindings.findChildViewById<TextView>(view, missingId) == null) return@run
            missingId = 2131297201
            val privacyText = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
            missingId = 2131297235
            if (ViewBindings.findChildViewById<View>(view, missingId) == null) return@run
            missingId = 2131297236
            val qualityList = ViewBindings.findChildViewById<RecyclerView>(view, missingId) ?: return@run
            missingId = 2131297237
            if (ViewBindings.findChildViewById<TextView>(view, missingId) == null) return@run
            missingId = 2131297401
            val shareCheck = ViewBindings.findChildViewById<ImageView>(view, missingId) ?: return@run
            missingId = 2131297402
            val shareLayout = ViewBindings.findChildViewById<LinearLayout>(view, missingId) ?: return@run
            missingId = 2131297601
            if (ViewBindings.findChildViewById<TextView>(view, missingId) == null) return@run
            missingId = 2131297602
            if (ViewBindings.findChildViewById<View>(view, missingId) == null) return@run
            missingId = 2131297603
            val typeList = ViewBindings.findChildViewById<RecyclerView>(view, missingId) ?: return@run
            missingId = 2131297604
            if (ViewBindings.findChildViewById<TextView>(view, missingId) == null) return@run
            missingId = 2131297673
            if (ViewBindings.findChildViewById<TextView>(view, missingId) == null) return@run
            missingId = 2131297675
            if (ViewBindings.findChildViewById<View>(view, missingId) == null) return@run
            missingId = 2131297676
            val weightCount = ViewBindings.findChildViewById<SettingCountView>(view, missingId) ?: return@run
            missingId = 2131297678
            if (ViewBindings.findChildViewById<TextView>(view, missingId) == null) return@run
            // Assumes the layout's root is a ConstraintLayout; any other root type makes this cast
            // throw ClassCastException.
            val root = view as ConstraintLayout
            // Fifteen child views follow the root, and their order must match the binding
            // constructor's parameters; views that were only checked are not passed.
            binding = FragmentPublishGoodsBinding(
                root,
                addressLayout, addressIcon, addressText, anonymousCheck, anonymousLayout,
                noticeText, planList, priceText, priceList, privacyText,
                qualityList, shareCheck, shareLayout, typeList, weightCount
            )
            return root
        }
        // getResourceName turns the numeric ID into its resource name for the message, so a bad
        // layout fails at inflation rather than on a later binding access.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releasing the binding lets the view tree be collected while the fragment object itself
        // may live on; later calls to updateAddressText, setPriceText or selectGoodsTypes need a
        // fresh view.
        binding = null
    }

    /**
     * Order matters: lists get layout managers, adapters and listeners first, then config items
     * with default selections, then draft or detail values that override those defaults.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 准备品质程度适配器
        binding!!.qualityList.run {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = qualityAdapter
            // Each list gets its own listener object built with this fragment; what a click does
            // is decided inside those classes.
            qualityAdapter.onItemClickListener = PriceChooseListener(this@PublishGoodsFragment2)
        }

        // 准备价格水平适配器
        binding!!.priceList.run {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = priceAdapter
            priceAdapter.onItemClickListener = PriceLevelSelectListener(this@PublishGoodsFragment2)
        }

        // 准备宝贝标签分类适配器
        binding!!.typeList.run {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = goodsTypeAdapter
            goodsTypeAdapter.onItemClickListener = ChooseClickHandler(this@PublishGoodsFragment2)
        }

        // 准备宝贝计划适配器
        binding!!.planList.run {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = planAdapter
            planAdapter.onItemClickListener = ChooseItemClickHandler(this@PublishGoodsFragment2)
        }

        // 设置点击事件
        binding!!.addressIcon.setOnClickListener(PublishClickListener(this, 0))
        // Each handler gets this fragment and an integer argument; the handler class decides what
        // a click does.
        binding!!.addressLayout.setOnClickListener(ViewClickHandler(23, this))
        // 共享到社区
        binding!!.shareCheck.setImageResource(if (shareToCommunity) R.drawable.ic_cancel_bargain_checked else R.drawable.ic_cancel_bargain_normal)
        binding!!.shareLayout.setOnClickListener(ClickActionListener(17, this))
        binding!!.anonymousLayout.setOnClickListener(ClickDispatcher2(25, this))
        binding!!.noticeText.setOnClickListener(SwitchClickListener(18, this))
        binding!!.privacyText.setOnClickListener(PublishClickListener(this, 1))

        // 初始化物品信息
        // 获取本地物品编辑信息
        val entity = viewModel.publishInfo
        // With no publishInfo the region fields stay empty. Inside apply, the local vals shadow
        // the fragment fields, which is why the assignments below are qualified with
        // this@PublishGoodsFragment2.
        entity?.apply {
            // 地区
            val province = this.lastProvince ?: ""
            val city = this.lastCity ?: ""
            val district = this.lastDistrict ?: ""
            this@PublishGoodsFragment2.province = province
            this@PublishGoodsFragment2.city = city
            this@PublishGoodsFragment2.district = district
            // The fields are stored even when one part is blank, but the text is updated only if
            // all three are non-blank; for example, "A", "B", "  " stores the values and leaves
            // the address text unchanged.
            if (province.isNotBlank() && city.isNotBlank() && district.isNotBlank()) {
                updateAddressText()
            }
        }
        // A locally saved plan index, when present, takes priority over the config's default
        // planIndex below.
        val localPlanIndex = viewModel.publishInfo?.lastPlanIndex
        // 获取物品配置信息
        val configInfo = viewModel.goodsConfigInfo
        // With no config, every adapter stays empty, so the draft and detail loops later find
        // nothing to select.
        if (configInfo != null) {
            // 品质程度列表
            val qualityLevelIndex = configInfo.qualityLevelIndex
            // A row is marked chosen only when its position equals the config index; an index
            // outside the list, such as -1, leaves no row chosen.
            for ((index, qualityLevel) in configInfo.qualityLevelList.withIndex()) {
                val bean = ChooseBean(qualityLevel, index == qualityLevelIndex)
                qualityAdapter.addItem(bean)
            }
            // 价格水平列表
            val priceLevelIndex = configInfo.priceLevelIndex
            for ((index, priceLevel) in configInfo.priceLevelList.withIndex()) {
                val bean = ChooseBean(priceLevel, index == priceLevelIndex)
                priceAdapter.addItem(bean)
                // The price text shows the default level here; the draft or detail path may
                // replace it later.
                if (index == configInfo.priceLevelIndex) {
                    setPriceText(priceLevel.value)
                }
            }
            // 宝贝标签分类
            for (goodsType in configInfo.goodsTypeList) {
                // Type tags start unselected; selectGoodsTypes later moves the restored ones to
                // the front.
                val bean = ChooseBean(goodsType, false)
                goodsTypeAdapter.addItem(bean)
            }
            // 宝贝计划列表
            val planIndex = localPlanIndex ?: configInfo.planIndex
            for ((index, plan) in configInfo.planList.withIndex()) {
                val bean = ChooseBean(plan, index == planIndex)
                planAdapter.addItem(bean)
            }
            // 随手捐等级
            val randomLevelIndex = configInfo.randomLevelIndex
            for ((index, randomLevel) in configInfo.randomLevelList.withIndex()) {
                val bean = ChooseBean(randomLevel, index == randomLevelIndex)
                randomLevelAdapter.addItem(bean)
            }
        }
        // Tied to viewLifecycleOwner, so updates stop at onDestroyView, the same point where the
        // binding is cleared.
        viewModel.uiState.observe(viewLifecycleOwner, Observer(AddressStateObserver(this)))
        // 草稿加载
        val draft = viewModel.draftEntity
        // A draft takes priority; goods detail is read only when there is no draft.
        if (draft != null) {
            // 品质
            draft.qualityLevel?.let { q ->
                qualityAdapter.items.forEachIndexed { i, item -> item.isChoose = item.data == q; qualityAdapter.notifyItemChanged(i) }
            }
            // 类型
            if (draft.type.isNotEmpty()) {
                // A non-empty list is used directly as the tag ids to select and move to the
                // front.
                selectGoodsTypes(draft.type)
            }
            // 计划
            draft.plan?.let { planVal ->
                val idx = planVal.toInt()
                // draft.plan is converted with toInt and compared with each plan's id; every row
                // is notified whether or not it changed.
                planAdapter.items.forEachIndexed { i, item -> item.isChoose = item.data.id == idx; planAdapter.notifyItemChanged(i) }
            }
            // 隐私
            draft.privacy?.let { priv ->
                val idx = priv.toInt()
                // Each privacy item's data is cast to Int before comparison, so data of any other
                // type throws ClassCastException.
                privacyAdapter.items.forEachIndexed { i, item ->
                    item.isChoose = (item.data as Int) == idx
                    privacyAdapter.notifyItemChanged(i)
                    if (item.isChoose) {
                        (item.data as Int)
                    }
                }
            }
            // 价格水平
            draft.priceLevel?.let { pl ->
                priceAdapter.items.forEachIndexed { i, item ->
                    item.isChoose = item.data.id == pl
                    // If no price row has the draft's id, every row becomes unchosen and the price
                    // text keeps the config default.
                    priceAdapter.notifyItemChanged(i)
                    if (item.isChoose) {
                        setPriceText(item.data.value)
                    }
                }
            }
            // 其它
            if (draft.weight != 0) {
                // Integer division by 1000 drops any remainder, so 2500 becomes 2; a zero weight
                // is skipped and the counter keeps its current value.
                binding!!.weightCount.setCount(draft.weight / 1000)
            }
            // These draft values replace the last region taken from publishInfo above.
            province = draft.province
            city = draft.city
            district = draft.district
            // A draft with an empty region still overwrites the fields with empty strings, while
            // the address text keeps whatever publishInfo put there.
            if (province.isNotEmpty() && city.isNotEmpty() && district.isNotEmpty()) {
                updateAddressText()
            }
            // Random-level items are cast to GoodsRandomLevel and matched by their value.
            draft.randomLevel?.let { rl ->
                randomLevelAdapter.items.forEachIndexed { i, item -> item.isChoose = (item.data as GoodsRandomLevel).value == rl; randomLevelAdapter.notifyItemChanged(i) }
            }
            anonymous = draft.anonymous
            // Each flag and its icon are set together, so the drawn state matches the field that
            // is later read.
            binding!!.anonymousCheck.setImageResource(if (anonymous) R.drawable.ic_cancel_bargain_checked else R.drawable.ic_cancel_bargain_normal)
            shareToCommunity = draft.shareToCommunity
            binding!!.shareCheck.setImageResource(if (shareToCommunity) R.drawable.ic_cancel_bargain_checked else R.drawable.ic_cancel_bargain_normal)
        } else {
            // If there is neither a draft nor a detail, the config defaults chosen above stay in
            // place.
            viewModel.goodsDetail?.let { d ->
                // 品质
                qualityAdapter.items.forEachIndexed { i, item -> item.isChoose = item.data == d.qualityLevel; qualityAdapter.notifyItemChanged(i) }
                // 计划
                planAdapter.items.forEachIndexed { i, item -> item.isChoose = item.data.id == d.plan; planAdapter.notifyItemChanged(i) }
                // 隐私
                privacyAdapter.items.forEachIndexed { i, item ->
                    item.isChoose = (item.data as Int) == d.privacy
                    privacyAdapter.notifyItemChanged(i)
                    if (item.isChoose) {
                        (item.data as Int)
                    }
                }
                // 价格
                priceAdapter.items.forEachIndexed { i, item ->
                    item.isChoose = item.data.id == d.priceLevelId
                    priceAdapter.notifyItemChanged(i)
                    if (item.isChoose) {
                        setPriceText(item.data.value)
                    }
                }
                // 数值与标签
                binding!!.weightCount.setCount(d.weight / 1000)
                province = d.address.province
                city = d.address.city
                district = d.address.district
                if (province.isNotEmpty() && city.isNotEmpty() && district.isNotEmpty()) {
                    updateAddressText()
                }
                randomLevelAdapter.items.forEachIndexed { i, item -> item.isChoose = (item.data as GoodsRandomLevel).value == d.randomLevel; randomLevelAdapter.notifyItemChanged(i) }
                // The flags are stored as integers: only 1 counts as true, and any other value is
                // false.
                anonymous = d.anonymous == 1
                binding!!.anonymousCheck.setImageResource(if (anonymous) R.drawable.ic_cancel_bargain_checked else R.drawable.ic_cancel_bargain_normal)
                shareToCommunity = d.sharePost == 1
                binding!!.shareCheck.setImageResource(if (shareToCommunity) R.drawable.ic_cancel_bargain_checked else R.drawable.ic_cancel_bargain_normal)
                // Labels act as tag ids and are moved to the front of the type list.
                if (d.labels.isNotEmpty()) {
                    selectGoodsTypes(d.labels)
                }
            }
        }
    }

    // 更新地区文本
    fun updateAddressText() {
        // The parts are joined with single spaces, so "A", "B", "C" shows as "A B C", and an empty
        // part leaves a doubled or edge space.
        val text = "$province $city $district"
        binding!!.addressText.text = text
        val textColor = R.color.color_ff232326
        // The ViewUtils scope supplies the setTextColorRes extension, which sets the color from a
        // resource id.
        with(ViewUtils) { binding!!.addressText.setTextColorRes(textColor) }
    }

    // 更新价格文本，高亮第 7 个字符到倒数第 4 个字符之间的部分
    fun setPriceText(price: Int) {
        // The range depends on the formatted string's length: a 20-character result gives bounds 7
        // and 16, and a result shorter than 11 characters gives an end before the start.
        val fullText = getString(R.string.text_free_get_price, price)
        val content = ViewScreenUtils.highlightRange(fullText, 7, fullText.length - 4)
        binding!!.priceText.text = content
    }

    /** 选择标签 */
    fun selectGoodsTypes(types: List<String>) {
        // 如果 types 为空，则从当前已选的标签集合中获取
        val chooseIds = if (types.isNotEmpty()) {
            // A non-empty argument replaces the current selection entirely.
            types
        } else {
            // mapNotNull drops chosen items whose id is null.
            goodsTypeAdapter.items
                .filter { it.isChoose }
                .mapNotNull { it.data.id }
        }

        // Chosen tags are collected in config order, not in the order of chooseIds: config [a, b,
        // c] with ids [c, a] puts a and c in front, followed by b.
        val chooseList = mutableListOf<ChooseBean<GoodsType>>()
        // Returning null from mapNotNull takes each chosen tag out of the unchosen list, so each
        // tag appears only once.
        val temporaryList = viewModel.goodsConfigInfo?.goodsTypeList?.mapNotNull {
            if (chooseIds.contains(it.id)) {
                chooseList.add(ChooseBean(it, true))
                return@mapNotNull null
            }
            it
        }
        // With no config both lists are empty, so the type list ends up cleared.
        val allList = temporaryList?.map {
            ChooseBean(it, false)
        } ?: emptyList()
        // 更新标签列表
        goodsTypeAdapter.replaceItems(allList)
        // 添加到头部
        val adapter = goodsTypeAdapter
        // Chosen tags are inserted at the front after the replace, and notifyItemRangeInserted
        // tells the RecyclerView about only those new rows.
        adapter.items.addAll(0, chooseList)
        adapter.notifyItemRangeInserted(0, chooseList.size)
        // Scrolls back to the start so the selected tags just moved to the front are visible.
        binding!!.typeList.scrollToPosition(0)
    }

    // 地址选择回调实现：接收省/市/区并更新文本
    override fun onAddressSelected(province: AddressProvince, city: AddressCity, county: String) {
        // A null province or city name becomes an empty string, and the text is updated without
        // the all-parts check used on the restore paths.
        this.province = province.name ?: ""
        this.city = city.name ?: ""
        this.district = county
        updateAddressText()
    }
}
