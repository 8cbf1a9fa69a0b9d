/*
 * Shows a full-screen, bottom-anchored goods picker whose three tabs drive a view pager. The
 * binding is set in onCreateView, used in onViewCreated and cleared in onDestroyView, so view work
 * must stay between those calls. The pager adapter gets a GoodsResultHandler, which sends the
 * chosen goods to the parent fragment manager under "goods_list" and closes this dialog.
 */
package app.dialog.chooseTime

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.click.GoodsPagerAdapter
import app.indicator.IndicatorPageChangeListener
import app.ui.tabs.DynamicTabAdapter
import com.norritix.zp.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import ui.binding.HomeTabsBinding
import zp.network.RequestUtils
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

@AndroidEntryPoint
class GoodsSelectDialog : HiltComponentFragment() {

    companion object {
        const val DEFAULT_STYLE = DialogFragment.STYLE_NORMAL
    }

    @Inject
    lateinit var requestUtils: RequestUtils

    private var binding: HomeTabsBinding? = null

    /**
     * Built lazily, so the injected requestUtils is first read in onViewCreated, after injection;
     * with no cached account an empty user id is passed.
     */
    private val pagerAdapter by lazy {
        GoodsPagerAdapter(
            requestUtils.cachedAccount?.userId ?: "",
            GoodsResultHandler(this), childFragmentManager
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DEFAULT_STYLE, com.norritix.zp.R.style.Theme_Material3_DynamicColors_Light)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return HomeTabsBinding.inflate(inflater, container, false).apply {
            binding = this
        }.root
    }

    /**
     * Clearing the binding stops the fragment holding a destroyed view; binding!! in onViewCreated
     * relies on onCreateView having set it.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onStart() {
        super.onStart()
        // Runs in onStart, once the dialog window exists; the null-aware calls do nothing when
        // there is no dialog.
        dialog?.window?.setGravity(Gravity.BOTTOM)
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding!!
        binding.dividerView.setOnClickListener {
            this.dismissAllowingStateLoss()
        }
        binding.iconView.setOnClickListener {
            this.dismissAllowingStateLoss()
        }
        val tabNames = listOf(getString(R.string.good_3c), getString(R.string.good_book), getString(R.string.good_other))
        // viewpager + indicator
        DynamicTabAdapter().apply {
            setItems(tabNames)
            // Inside apply, this is the tab adapter, so the fragment's binding needs the qualified
            // reference.
            onTabClick = {
                this@GoodsSelectDialog.binding!!.pagerView.currentItem = it
            }
            val commonNavigator = CommonNavigator(requireContext())
            commonNavigator.isSkimOver = true
            commonNavigator.adapter = this
            binding.indicatorView.navigator = commonNavigator
        }
        binding.pagerView.adapter = pagerAdapter
        // A limit equal to the tab count (3) keeps every page alive, so switching tabs does not
        // rebuild them.
        binding.pagerView.offscreenPageLimit = tabNames.size
        binding.pagerView.addOnPageChangeListener(IndicatorPageChangeListener(binding.indicatorView))
    }


}
