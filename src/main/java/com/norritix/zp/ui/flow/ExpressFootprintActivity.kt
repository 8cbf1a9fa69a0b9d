/*
 * Shows courier tracking for one order, reached by router path with an order_id extra, and
 * finishes at once when that extra is missing. onCreate observes the view model's expressState and
 * then calls loadExpressFootprint, which shows loading and runs expressFootprintFetch. A success
 * event fills the goods, company, phone, bill code and route list, and an error event shows a
 * toast and a hint view. Events are read through their handled flag, so a state delivered again
 * does not redraw.
 */
package com.norritix.zp.ui.flow

import app.ui.adapter2.FootprintAdapter
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.core.content.getSystemService
import androidx.core.view.isVisible
import androidx.lifecycle.viewModelScope
import coil.load
import com.didi.drouter.annotation.Router
import com.didi.drouter.router.Request
import com.norritix.zp.R
import app.auth.task.AppConstants
import com.norritix.zp.databinding.ExpressFootprintBinding
import app.express.expressFootprintFetch
import app.express.FootprintActivityBase
import app.express.ViewClickHandler
import app.footprint.ExpressFootprintInfo
import app.util3.resizeImageUrlForScreen
import kotlinx.coroutines.launch
import app.ext.showToast

@Router(scheme = "norritix", host = "app", path = "/app/express_footprint")
class ExpressFootprintActivity : FootprintActivityBase(), View.OnClickListener {

    /**
     * DEFAULT_VALUE is handed to ViewClickHandler together with the order id when the error hint
     * is built.
     */
    companion object {

        const val DEFAULT_VALUE = 0

        const val defaultFlag = 0
    }

    private lateinit var mBinding: ExpressFootprintBinding

    /**
     * Lazy, so the intent is read on first use in onCreate; it is null when the extra is absent.
     */
    private val orderId by lazy {
        intent.getStringExtra("order_id")
    }

    private val expressAdapter by lazy {
        FootprintAdapter(this)
    }

    private val viewModel by viewModels<ExpressFootprintViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = ExpressFootprintBinding.bind(layoutInflater.inflate(R.layout.express_footprint, null, false))
        setContentView(mBinding.root)
        // The return leaves onCreate right after finish, so without an id no observer is
        // registered and no fetch starts.
        val id = orderId ?: run {
            finish(); return
        }
        mTitleText.setText("物流信息")
        setMenuIcon(R.drawable.icon_web)
        setMenuClickListener(OpenWebAction)
        mBinding.copyButton.setOnClickListener(this)
        mBinding.phone.setOnClickListener(this)
        mBinding.recycler.adapter = expressAdapter
        // Each branch dismisses the loading shown by loadExpressFootprint and shows exactly one of
        // expressInfo and hintView.
        viewModel.expressState.observe(this) { uiModel ->
            uiModel?.getExpressFootprintSuccess?.takeIf { !it.hasBeenHandled }?.getContentIfNotHandled()?.let { data ->
                dismissLoading()
                mBinding.expressInfo.isVisible = true
                mBinding.hintView.isVisible = false
                // The picture is the video cover if set and non-empty, else the first image's
                // fileUrl, else an empty string; with no cover and images a, b it is a's fileUrl.
                val image =
                    if (data.goods.imageList.isNullOrEmpty()) "" else data.goods.imageList.first().fileUrl
                val url = data.goods.video?.coverUrl?.takeIf { it.isNotEmpty() } ?: image
                val imageUrl = resizeImageUrlForScreen(1, url)
                mBinding.icon.load(imageUrl) {
                    placeholder(R.drawable.default_placeholder)
                    error(R.drawable.default_placeholder)
                }
                mBinding.content.text = data.goods.content
                // Company codes are matched exactly, so any other code, including a lowercase one,
                // shows the unknown string.
                val companyResId = when (data.foot.company) {
                    "ZTO" -> R.string.express_company_zto
                    "STO" -> R.string.express_company_sto
                    "JT" -> R.string.express_company_jt
                    "SF" -> R.string.express_company_sf
                    "YTO" -> R.string.express_company_yto
                    "JDL" -> R.string.express_company_jdl
                    "EMS" -> R.string.express_company_ems
                    "YD" -> R.string.express_company_yd
                    "BS" -> R.string.express_company_bs
                    else -> R.string.unknown
                }
                mBinding.company.setText(companyResId)
                mBinding.phone.text = data.foot.companyPhone
                mBinding.billCode.text = data.foot.billCode
                // Only the first entry of each run of equal opcodes is marked as first
                var opCode = ""
                val footprintInfoList = mutableListOf<ExpressFootprintInfo>()
                // For opcodes A, A, B, A the states come out true, false, true, true, since a
                // return to A after B starts a new run.
                data.foot.routeInfo.forEach { route ->
                    if (opCode == route.opcode) {
                        footprintInfoList += ExpressFootprintInfo(info = route, state = false)
                    } else {
                        opCode = route.opcode
                        footprintInfoList += ExpressFootprintInfo(info = route, state = true)
                    }
                }
                expressAdapter.replaceItems(footprintInfoList)
            }
            uiModel?.getExpressFootprintError?.takeIf { !it.hasBeenHandled }?.getContentIfNotHandled()?.let {
                dismissLoading()
                showToast(it)
                mBinding.expressInfo.isVisible = false
                mBinding.hintView.isVisible = true
                mBinding.hintView.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                mBinding.hintView.showDefaultHint(ViewClickHandler(this@ExpressFootprintActivity, DEFAULT_VALUE, id))
            }
        }
        loadExpressFootprint(id)
    }

    /**
     * Results arrive only through expressState, which the observer set up in onCreate must already
     * watch; the loading shown here is dismissed there.
     */
    fun loadExpressFootprint(orderId: String) {
        showLoading()
        // viewModelScope cancels the fetch only when the view model is cleared, so it survives
        // rotation but not leaving the screen.
        viewModel.viewModelScope.launch { expressFootprintFetch(viewModel, orderId) }
    }

    /** A tap on a bill code: copies [expressNo] to the clipboard. */
    fun onExpressNoClick(expressNo: String) {
        getSystemService<ClipboardManager>()?.setPrimaryClip(ClipData.newPlainText("express", expressNo))
        showToast(R.string.copy_success, this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.copy_button -> {
                val billCode = mBinding.billCode.text.toString()
                val cmb = getSystemService<ClipboardManager>()
                cmb?.setPrimaryClip(ClipData.newPlainText("express", billCode))
                showToast(R.string.copy_success, this)
            }
            R.id.phone -> {
                // ACTION_DIAL only opens the dialer with the number filled in; no call is placed.
                val uri = Uri.parse("tel:${mBinding.phone.text}")
                startActivity(Intent(Intent.ACTION_DIAL, uri))
            }
        }
    }

    /**
     * Singleton function object used as the title menu listener; it opens the web route with
     * AppConstants.webUrl as the url2 extra and passes no context or callback to start.
     */
    object OpenWebAction : () -> Unit {

        override fun invoke() {
            val rr = Request.build("norritix://app/app/web")
                .putExtra("url2", AppConstants.webUrl)
            rr.start(null, null)
        }
    }
}
