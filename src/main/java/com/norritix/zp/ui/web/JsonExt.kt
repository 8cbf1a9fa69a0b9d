package com.norritix.zp.ui.web

import org.json.JSONObject

/** The value of key as an Int, or null when it is absent or not a number. */
fun JSONObject.optIntegerOrNull(key: String): Int? = (opt(key) as? Number)?.toInt()
