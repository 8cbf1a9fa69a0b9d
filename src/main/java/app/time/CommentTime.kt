package app.time

import text.TimeFormats

/** A comment's time as the comment rows show it: how long ago, or the date. */
fun Long.getCommentTime(): String = TimeFormats.relative(this)
