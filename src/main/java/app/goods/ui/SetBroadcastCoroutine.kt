/*
 * Suspend callback that ignores its scope and runs the home fragment's broadcast handling.
 */
package app.goods.ui

import kotlinx.coroutines.CoroutineScope

class SetBroadcastCoroutine(private val homeFragment: HomeFragment) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        homeFragment.handleBroadcast()
    }
}
