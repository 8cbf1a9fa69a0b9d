/*
 * Immutable state for the appeal-detail screen: a progress flag plus one-shot events for the
 * outcomes of loading, resolving and committing.
 */
package appeal

import com.norritix.zp.data.model.AppealDetailData
import event.Event

data class AppealDetailUiModel(
    val showProgress: Boolean,
    val getDetailSuccess: Event<AppealDetailData>?,
    val getDetailError: Event<String>?,
    val resolvedSuccess: Event<Unit>?,
    val resolvedError: Event<String>?,
    val commitSuccess: Event<Unit>?,
    val commitError: Event<String>?,
)
