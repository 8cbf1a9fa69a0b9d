/*
 * Treats two selectable feedback wrappers as the same item when their feedback ids are equal,
 * whatever their other fields.
 */
package app.ui.feedback

import com.norritix.zp.data.bean.ChooseBean
import com.norritix.zp.data.model.Feedback

internal val FeedbackIdComparator = { data1: ChooseBean<Feedback>, data2: ChooseBean<Feedback> ->
    val feedback1 = data1.data as Feedback
    val feedback2 = data2.data as Feedback
    feedback1.feedbackId == feedback2.feedbackId
}
