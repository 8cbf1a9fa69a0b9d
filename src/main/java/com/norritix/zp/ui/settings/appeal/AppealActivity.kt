/*
 * Screen for appealing a punishment, opened through the router path and fed by intent extras.
 * onCreate first inflates the layout and binds its views by hand. It then checks the required
 * extras and closes at once if any is missing. Next it fills the texts with the punishment type,
 * its start and end times and the reason. Tapping the button sends the typed text through
 * doAppeal. The uiState observer reacts to progress, one-shot success and error events. A success
 * returns RESULT_OK to the caller and closes the screen.
 */
package com.norritix.zp.ui.settings.appeal

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import appeal.doAppeal
import androidx.viewbinding.ViewBindings
import androidx.constraintlayout.widget.ConstraintLayout
import text.TimeFormats
import com.norritix.zp.databinding.ActivityAppealBinding
import com.didi.drouter.annotation.Router
import com.norritix.zp.R
import extras.longExtra
import app.ext.showToast
import app.ext.showToast as showToastResource

@Router(scheme = "norritix", host = "app", path = "/app/appeal")
class AppealActivity : Hilt_AppealActivity() {

    private val type: String? by lazy { intent.getStringExtra("type") }
    private val typeName: String? by lazy { intent.getStringExtra("type_name") }
    private val punishStart: Long by lazy { intent.longExtra("punish_start") }
    private val punishEnd: Long by lazy { intent.longExtra("punish_end") }
    private val punishReason: String? by lazy { intent.getStringExtra("punish_reason") }
    val userId: String? by lazy { intent.getStringExtra("user_id") }

    lateinit var mBinding: ActivityAppealBinding
    val viewModel: AppealViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(2131492896, null, false)
        // Looks up a view of the layout; a missing one fails the whole binding.
        fun requireChild(id: Int): View = ViewBindings.findChildViewById(view, id)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        // The arguments are positional and must follow the binding's field order. A view whose
        // type differs from its cast throws ClassCastException.
        mBinding = ActivityAppealBinding(
            view as ConstraintLayout,
            requireChild(2131296511) as Button,
            requireChild(2131296514) as TextView,
            requireChild(2131296515) as ConstraintLayout,
            requireChild(2131296531) as ConstraintLayout,
            requireChild(2131296667) as TextView,
            requireChild(2131297213) as TextView,
            requireChild(2131297215) as TextView,
            requireChild(2131297248) as EditText,
            requireChild(2131297251) as TextView,
            requireChild(2131297456) as TextView
        )
        setContentView(mBinding.root)

        setTitleText(R.string.appeal)
        // A punishment time of zero counts as missing. The check runs after setContentView, so the
        // screen is built and then closed.
        if (type == null || typeName == null || punishStart == 0L || punishEnd == 0L) {
            finish()
            return
        }
        mBinding.run {
            detailText.text = getString(R.string.process_appeal_apply_detail, typeName)
            badgeText.text = getString(R.string.process_appeal_apply_punish_start, TimeFormats.dateTime(punishStart))
            footerText.text = getString(R.string.process_appeal_apply_punish_end, TimeFormats.dateTime(punishEnd))
            infoText.text = getString(R.string.process_appeal_apply_punish_info, punishReason)
            actionButton.setOnClickListener {
                // type!! holds because the earlier check finishes the activity when type is null.
                // A missing user id is sent as an empty string.
                lifecycleScope.launch { viewModel.doAppeal(type!!, inputField.text.toString(), userId ?: "") }
            }
        }
        viewModel.uiState.observe(this) {
            it ?: return@observe
            // A state with showProgress false does not hide the loading dialog. Only the success
            // and error branches dismiss it.
            if (it.showProgress) {
                showLoading()
            }
            it.doAppealSuccess?.let { event ->
                if (!event.hasBeenHandled) {
                    event.content() ?: return@let
                    dismissLoading()
                    showToastResource(R.string.appeal_success, this)
                    // The result intent carries appealState = true so the caller can tell that the
                    // appeal was accepted.
                    val intent = Intent().apply {
                        putExtra("appealState", true)
                    }
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }
            }
            it.doAppealError?.let { event ->
                if (!event.hasBeenHandled) {
                    val error = event.content() ?: return@let
                    dismissLoading()
                    showToast(error)
                }
            }
        }
    }
}
