package format

import text.StringUtils

/** A like or comment count for display: as it is below 10000, else in tens of thousands ("1.2w"). */
fun Int.formatCount(): String = StringUtils.formatCount(this)

/** The same count form, for the comment and like texts of a post. */
fun Int.toCountText(): String = StringUtils.formatCount(this)

/** A heat (browse) count in the same form. */
fun Int.toRateText(): String = StringUtils.formatCount(this)
