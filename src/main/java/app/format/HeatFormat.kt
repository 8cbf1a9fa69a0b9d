package app.format

import text.StringUtils

/** A heat count as the lists show it: 9999 as is, 12000 as "1.2w". */
fun Int.toHeat(): String = StringUtils.formatCount(this)
