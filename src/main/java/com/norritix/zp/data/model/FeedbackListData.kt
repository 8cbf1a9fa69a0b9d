package com.norritix.zp.data.model

import androidx.annotation.Keep

/**
 * One page of the user's feedback threads; hasMore is 1 while more pages follow.
 */
@Keep
data class FeedbackListData(
    val list: List<Feedback>,
    val hasMore: Int
)
