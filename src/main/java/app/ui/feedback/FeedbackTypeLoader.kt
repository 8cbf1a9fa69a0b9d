/*
 * Launches the feedback category load from a fixed JSON URL on the IO dispatcher in
 * viewModelScope, so the load is cancelled when the view model is cleared.
 */
package app.ui.feedback

import androidx.lifecycle.viewModelScope
import com.norritix.zp.ui.settings.service.FeedbackTypeActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

fun feedbackTypeLoader(activity: FeedbackTypeActivity) {
    val viewModel = activity.viewModel
    viewModel.viewModelScope
        .launch(Dispatchers.IO) {
            viewModel.getTypeDataCoroutine("https://cdn.app.example/static/questionCategory.json")
        }
}
