package util

import com.norritix.zp.R

/** The title of a message-center notice type. */
fun String.getTitleRes(): Int = when (this) {
    "goods_comment" -> R.string.message_type_goods_comment
    "system" -> R.string.message_type_system
    "official" -> R.string.message_type_official
    "like" -> R.string.message_type_like
    "send" -> R.string.message_type_send
    "receive" -> R.string.message_type_receive
    else -> R.string.message_type_other
}
