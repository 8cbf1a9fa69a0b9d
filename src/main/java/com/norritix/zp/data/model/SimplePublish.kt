/*
 * Bundles a publish id and content with its SimpleUser and Heat.
 */
package com.norritix.zp.data.model

import androidx.annotation.Keep

@Keep
data class SimplePublish(
    val publishId: String,
    val content: String,
    val user: SimpleUser,
    val heat: Heat
)
