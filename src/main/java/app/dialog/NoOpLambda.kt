/*
 * A shared no-argument lambda that does nothing, typed () -> Unit.
 */
package app.dialog

val NoOpLambda = {}
