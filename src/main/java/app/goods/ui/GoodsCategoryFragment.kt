/*
 * Shows one goods type's visible sub-categories as a tab strip over a ViewPager2 of
 * GoodsListFragment pages, with an "all" tab first. onCreateView builds the binding, and
 * onViewCreated then orders the sub-types and feeds that one list to the tab navigator, the
 * adapter's goodsTypes and its fragments, so tab, page and fragment indices name the same
 * sub-type. For the book type, a fixed quick category sits at index 1, and the last chosen
 * ordinary sub-type, kept in the MMKV store, moves to index 2. The GoodsSelectionCallback methods
 * forward to whichever page is current.
 */
package app.goods.ui

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import app.context.AppContextHolder
import app.auth.task.AppConstants
import app.di.ViewClickHandler
import app.ui.adapter.GoodsTypePagerAdapter
import app.ui.tabs.MagicIndicatorPageListener
import app.ui.tabs.SubGoodsTypeTabAdapter
import app.util2.FlagUtils
import app.util3.ViewScreenUtils
import com.umeng.analytics.MobclickAgent
import com.norritix.zp.data.model.GoodsType
import javax.inject.Inject
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import ui.binding.ContainerBinding

/**
 * 物品分类Fragment
 */
class GoodsCategoryFragment : HiltFragmentBase(), GoodsSelectionCallback {  // 继承HiltFragmentBase，实现GoodsSelectionCallback接口
    
    // ==================== ViewBinding ====================
    
    var _binding: ContainerBinding? = null

    /**
     * Gives access to the MMKV store: onViewCreated reads book_fast_sub_type from it, and the page
     * callback writes that key.
     */
    @Inject
    lateinit var flagUtils: FlagUtils
    
    // ==================== 数据 ====================
    /** 物品类型 */
    private val goodsType by lazy {
        // This is null when arguments are missing or lack the key; onViewCreated then returns at
        // once and the pager never gets an adapter.
        arguments?.getParcelable<GoodsType>("goods_type")  // 从参数中获取GoodsType
    }
    /** 适配器 */
    val pagerAdapter by lazy { GoodsTypePagerAdapter(this) }  // 使用by关键字创建Lazy适配器
    /** 是否是图书类型 */
    val isBookType by lazy { goodsType?.name == "\u56fe\u4e66" }  // 使用by关键字创建Lazy布尔值
    
    // ==================== 静态属性 ====================
    
    companion object {
        const val DEFAULT_INDEX = 0  // 定义DEFAULT_INDEX常量
    }
    
    // ==================== 生命周期 ====================
    
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val inflate = layoutInflater.inflate(2131493006, container, false)
        // 记录最后查找的控件ID，用于缺失时的异常信息
        var id = 2131296701
        val tv_goods_tab_donate_gd = ViewBindings.findChildViewById<TextView>(inflate, 2131296701)
        if (tv_goods_tab_donate_gd != null) {
            id = 2131296702
            val iv_goods_tab_donate_gd = ViewBindings.findChildViewById<ImageView>(inflate, 2131296702)
            if (iv_goods_tab_donate_gd != null) {
                id = 2131296703
                val cl_goods_tab_donate = ViewBindings.findChildViewById<ConstraintLayout>(inflate, 2131296703)
                if (cl_goods_tab_donate != null) {
                    id = 2131296967
                    val mi_goods_category = ViewBindings.findChildViewById<MagicIndicator>(inflate, 2131296967)
                    if (mi_goods_category != null) {
                        id = 2131297657
                        val vp_goods = ViewBindings.findChildViewById<ViewPager2>(inflate, 2131297657)
                        if (vp_goods != null) {
                            val binding = ContainerBinding(inflate as ConstraintLayout, tv_goods_tab_donate_gd, iv_goods_tab_donate_gd, cl_goods_tab_donate, mi_goods_category, vp_goods)
                            _binding = binding
                            return binding.root
                        }
                    }
                }
            }
        }
        // This is reached only when a lookup returned null, so id holds the resource of the first
        // view that was not found. For example, if the ViewPager2 is absent, the message names the
        // id set just before its lookup.
        throw NullPointerException("Missing required view with ID: ".plus(inflate.resources.getResourceName(id)))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The binding is dropped after super, so reset, getSelection and setSelection, which
        // dereference _binding with !!, must only be called while the view exists.
        _binding = null
    }
    
    /**
     * 视图创建后调用
     * 
     * 根据物品类型的子分类创建标签和对应的物品列表页，
     * 图书类型时额外添加快捷分类并默认选中。
     * 
     * @param view View 生成view的实例
     * @param savedInstanceState Bundle? 状态保存
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)  // 调用父类的onViewCreated方法
        
        val type = goodsType ?: return  // 获取物品类型，如果为空，则返回
        val listSub = type.subGoodsType.filter { (it.isShow == 1) }.toMutableList()   // 只保留需要显示的子分类
        // With no visible sub-types, the method stops before the shortcut's visibility, the tabs
        // and the pager are set up.
        if (listSub.isEmpty()) return
        
        // 创建副本
        val newListSub = mutableListOf<GoodsType>()
        // 添加"全部"分类
        newListSub.add(
            0,
            GoodsType(
                "sub_type_all",
                requireContext().getString(2131886179),
                1,
                emptyList()
            )
        )
        
        // 设置图书快捷入口可见性
        val contentView = _binding!!.contentView
        // The shortcut shows only when isBookType holds, which it does when goodsType's name
        // equals a fixed string.
        contentView.visibility = if (isBookType) View.VISIBLE else View.GONE
        contentView.setOnClickListener(ViewClickHandler(24, this))
        
        // 判断是否为图书类型
        if (isBookType) {
            // 添加固定的快捷分类
            newListSub.add(1, GoodsType(AppConstants.IdType_YingShiYinPin, AppConstants.Name_YingShiYinPin, 1, emptyList()))
            // 获取上次选中的快捷分类
            val fastJianShen = flagUtils.getMmkv().getString("book_fast_sub_type")
            // Worked example: visible ids [a, b, c] with saved id b give [all, quick, b, a, c],
            // while a saved id that matches none gives [all, quick, a, b, c]. Each match is
            // inserted at index 2, so duplicate ids would land in reverse order.
            if (fastJianShen != null) {
                val tempListSub = mutableListOf<GoodsType>()
                listSub.forEach {
                    if (fastJianShen == it.id) {
                        // 上次选中的分类放在第三位
                        newListSub.add(2, it)
                    } else {
                        tempListSub.add(it)
                    }
                }
                newListSub.addAll(tempListSub)
            } else {
                newListSub.addAll(listSub)
            }
        } else {
            newListSub.addAll(listSub)
        }
        
        // 创建导航
        val navigator = CommonNavigator(requireContext())
        navigator.isSkimOver = true
        // A tab click jumps the pager to the same index; the indices line up because tabs and
        // pages are built from the same newListSub.
        navigator.adapter = SubGoodsTypeTabAdapter(newListSub) { index ->  // 设置导航适配器
            _binding!!.viewPager.currentItem = index
        }
        _binding!!.magicIndicator.navigator = navigator
        
        // 创建分隔线
        val titleContainer = navigator.titleContainer
        titleContainer.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
        // SHOW_DIVIDER_MIDDLE draws the divider only between tabs, and the gap width comes from
        // Divider's intrinsic width.
        titleContainer.dividerDrawable = Divider()
        
        // 获取适配器
        val adapter = pagerAdapter
        // 重置子分类列表
        adapter.goodsTypes.run {
            // pagerAdapter is created lazily once per fragment and outlives the view, so its lists
            // are cleared before refilling. Without the clear, a recreated view would append a
            // second copy.
            clear()
            addAll(newListSub)
        }
        // 创建Fragment
        adapter.fragments.clear()
        // One GoodsListFragment is created per entry, in the same order, and each receives the
        // parent type and its own sub-type as arguments.
        newListSub.forEach { subType ->
            adapter.fragments.add(
                GoodsListFragment().apply {
                    arguments = Bundle().apply { 
                        putParcelable("goods_type", type) 
                        if (subType != null) {
                            putParcelable("sub_goods_type", subType)
                        }
                    }
                }
            )
        }
        
        // 设置页面
        val viewPager = _binding!!.viewPager
        viewPager.adapter = pagerAdapter
        // The limit equals the tab count, so pages are kept once created. The list always holds
        // the "all" tab plus at least one sub-type, so the limit is at least 2.
        viewPager.offscreenPageLimit = newListSub.size
        // 监听页面变化
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {  // 注册监听器
            override fun onPageSelected(position: Int) {
                val subType = pagerAdapter.getGoodsType(position) ?: return
                // 记住图书类型下最后选中的普通子分类
                if (isBookType &&
                    subType.id != "sub_type_all" &&
                    subType.id != AppConstants.IdType_YingShiYinPin
                ) {
                    // Only ordinary sub-types are remembered, never the "all" tab or the quick
                    // category, so the next onViewCreated places this sub-type at index 2.
                    flagUtils.getMmkv().putString("book_fast_sub_type", subType.id ?: "")
                }
                // 统计二级分类的选择
                val map = mapOf(
                    (type.id ?: "") to subType.name
                )
                if (map.isEmpty()) {
                    MobclickAgent.onEvent(AppContextHolder.applicationContext, "donate_category_second")
                } else {
                    // The map always holds one entry, mapping the parent type id to the selected
                    // sub-type name, and it is sent with the donate_category_second event.
                    MobclickAgent.onEventObject(AppContextHolder.applicationContext, "donate_category_second", map)
                }
            }
        })
        val magicIndicator = _binding!!.magicIndicator
        val pager = _binding!!.viewPager
        // A second page callback, built around the indicator, carries pager changes back to the
        // tab strip; the tab click lambda covers the other direction.
        pager.registerOnPageChangeCallback(MagicIndicatorPageListener(magicIndicator))
        
        // 默认选中快捷分类
        if (isBookType) {
            // The book type opens on index 1, the fixed quick category, jumping there without
            // animation.
            _binding!!.viewPager.setCurrentItem(1, false)
        }
    }
    
    // ==================== 公共方法 ====================
    
    /**
     * 重置选择
     * 
     * 重置当前页面的选择状态
     */
    override fun reset() {
        // 获取适配器
        val adapter = pagerAdapter
        // 获取当前页面
        val item = adapter.getFragment(_binding!!.viewPager.currentItem) ?: return
        // Forwards only when the current page is added, has a view and implements
        // GoodsSelectionCallback; otherwise nothing happens.
        if (item.isAdded && item.view != null) {
            if (item is GoodsSelectionCallback) {
                item.reset()
            }
        }
    }
    
    /**
     * 获取选择项
     * 
     * 获取当前页面的选择项和位置
     * 
     * @return 返回选择项和位置
     */
    override fun getSelection(): Pair<Int, Boolean> {
        // 获取适配器
        val adapter = pagerAdapter
        // 获取当前页面
        val item = adapter.getFragment(_binding!!.viewPager.currentItem)
        if (item != null && item.isAdded && item.view != null) {
            if (item is GoodsSelectionCallback) {
                return item.getSelection()
            }
        }
        // Returned when the current page is missing, detached, has no view or is not a
        // GoodsSelectionCallback.
        return Pair(0, true)
    }
    
    /**
     * 设置选择项
     * 
     * 设置当前页面的选择项和位置
     * 
     * @param index 选择项的位置
     * @param isNotify 是否通知
     */
    override fun setSelection(index: Int?, isNotify: Boolean?) {
        // 获取适配器
        val adapter = pagerAdapter
        // 获取当前页面
        val item = adapter.getFragment(_binding!!.viewPager.currentItem) ?: return
        // The same guard as in reset applies, and index and isNotify reach the page unchanged,
        // nulls included.
        if (item.isAdded && item.view != null) {
            if (item is GoodsSelectionCallback) {
                item.setSelection(index, isNotify)
            }
        }
    }
    
    /**
     * 分隔线
     * 
     * 标签之间16dp宽的间隔
     */
    class Divider : ColorDrawable() {
        override fun getIntrinsicWidth(): Int = ViewScreenUtils.dpToPx(16)
    }
}
