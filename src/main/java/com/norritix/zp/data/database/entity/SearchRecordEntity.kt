/*
 * Immutable search record holding a word, its ts value and a null-by-default id.
 */
package com.norritix.zp.data.database.entity

import androidx.annotation.Keep

@Keep
data class SearchRecordEntity(
    val id: Long? = null,
    val word: String,
    val ts: Long
)
