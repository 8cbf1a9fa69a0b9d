/*
 * A second do-nothing Boolean callback, behaving exactly like NoopBooleanBlock.
 */
package app.paging2

internal val NoopBooleanBlockTwo = { _: Boolean -> }
