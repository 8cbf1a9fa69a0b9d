/*
 * A zero-argument callback that does nothing, used as HintAdapter's default onEmptyClick.
 */
package app.feed.adapters

// 不做任何事的默认回调
object NoOpAction : () -> Unit {
    override fun invoke() {}
}
