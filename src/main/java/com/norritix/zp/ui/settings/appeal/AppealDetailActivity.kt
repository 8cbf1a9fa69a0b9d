/*
 * Shows one appeal's details, opened through the router path with an appeal_id extra and an
 * optional user_id extra. It observes the view model's uiState, toggles a loading indicator, and
 * fills the views from one-shot success or error events. It then asks the view model to load the
 * detail.
 */
package com.norritix.zp.ui.settings.appeal

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import text.TimeFormats
import androidx.lifecycle.lifecycleScope
import com.norritix.zp.databinding.ActivityAppealDetailBinding
import com.didi.drouter.annotation.Router
import com.norritix.zp.R
import app.ext.showToast

@Router(scheme = "norritix", host = "app", path = "/app/appeal_detail")
class AppealDetailActivity: Hilt_AppealDetailActivity() {
    /**
     * Both extras are read lazily on first access, and either is null when its extra is absent.
     */
    private val appealId by lazy { intent.getStringExtra("appeal_id") }
    private val userId by lazy { intent.getStringExtra("user_id") }

    private lateinit var mBinding: ActivityAppealDetailBinding
    
    private val viewModel: AppealDetailViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = ActivityAppealDetailBinding.inflate(layoutInflater)
        setContentView(mBinding.root)

        setTitleText(R.string.appeal_detail)

        val appealId = this.appealId
        // Without an appeal id there is nothing to load, so the screen closes before it observes
        // or requests anything.
        if (appealId == null) {
            finish()
            return
        }
        viewModel.uiState.observe(this) {
            it ?: return@observe
            // Only a success or error event hides the loading indicator; a state with showProgress
            // false leaves it as it is.
            if (it.showProgress) {
                showLoading()
            }
            val getDetailSuccessEvent = it.getDetailSuccess
            // Each event is consumed once, so a state redelivered to a new observer skips a
            // success or error that was already shown.
            if (getDetailSuccessEvent != null && !getDetailSuccessEvent.hasBeenHandled) {
                getDetailSuccessEvent.getContentIfNotHandled()?.let { appealDetail ->
                    hideLoading()
                    mBinding.apply {
                        createTime.text = TimeFormats.dateTime(appealDetail.createTime)
                        punishType.text = appealDetail.punishTypeName
                        punishStart.text = TimeFormats.dateTime(appealDetail.punishStart)
                        punishEnd.text = TimeFormats.dateTime(appealDetail.punishEnd)
                        appealReason.text = appealDetail.appealReason
                        statusName.text = appealDetail.statusName
                        punishReason.text = appealDetail.punishReason
                        // Status 1 hides the handling group; any other value shows it with the
                        // update time and handling detail.
                        if(appealDetail.status == 1) {
                            curGroup.visibility = View.GONE
                        } else {
                            curGroup.visibility = View.VISIBLE
                            updateTime.text = TimeFormats.dateTime(appealDetail.updateTime)
                            handleDetail.text = appealDetail.handleDetail
                        }
                    }
                }
            }
            val getDetailErrorEvent = it.getDetailError
            if (getDetailErrorEvent != null && !getDetailErrorEvent.hasBeenHandled) {
                getDetailErrorEvent.getContentIfNotHandled()?.let { error ->
                    hideLoading()
                    showToast(this, error)
                }
            }
        }
        // The request starts once the lifecycle reaches CREATED, and userId is passed on even when
        // it is null.
        lifecycleScope.launchWhenCreated {
            viewModel.getAppealDetail(appealId, userId)
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
