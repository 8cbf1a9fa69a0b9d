package listener

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.norritix.zp.ui.settings.service.FeedbackTypeActivity
import kotlinx.coroutines.launch

/**
 * The retry tap of an error hint. Kind 1 (the feedback type screen) shows the loading dialog and
 * asks for the feedback types again.
 */
class RetryListener(private val kind: Int, private val target: Any) : View.OnClickListener {

    override fun onClick(view: View) {
        if (kind == 1) {
            val activity = target as FeedbackTypeActivity
            activity.showLoading()
            activity.lifecycleScope.launch {
                activity.viewModel.getFeedbackType()
            }
        }
    }
}
