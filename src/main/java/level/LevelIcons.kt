package level

import com.norritix.zp.R

/** The icon of a user's star level (1 to 5); other levels show the lowest one. */
fun Int.toLevelIconRes(): Int = when (this) {
    2 -> R.drawable.views_level_2
    3 -> R.drawable.views_level_3
    4 -> R.drawable.views_level_4
    5 -> R.drawable.views_level_5
    else -> R.drawable.views_level_1
}
