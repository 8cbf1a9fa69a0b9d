/*
 * Nullable Event slots for talk detail and hot talk list results, one success and one error each.
 */
package app.community.ui

import event.Event
import com.norritix.zp.data.model.HotTalkListData
import com.norritix.zp.data.model.TalkDetailData

data class TalkUiState(
    val talkDetailSuccess: Event<TalkDetailData>?,
    val talkDetailError: Event<String>?,
    val getHotTalkListSuccess: Event<HotTalkListData>?,
    val getHotTalkListError: Event<String>?
)
