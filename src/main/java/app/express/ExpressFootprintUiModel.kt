/*
 * Holds a progress flag plus one-shot success and error events for loading express footprint data.
 */
package app.express

import com.norritix.zp.data.model.ExpressFootprintData
import event.Event

data class ExpressFootprintUiModel(
    val showProgress: Boolean,
    val getExpressFootprintSuccess: Event<ExpressFootprintData>?,
    val getExpressFootprintError: Event<String>?
)
