/*
 * A shared do-nothing Boolean callback, used as a default listener argument.
 */
package app.paging2

internal val NoopBooleanBlock = { _: Boolean -> }
