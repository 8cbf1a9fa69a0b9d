/*
 * Passes on its stored denied permissions, so the callback requests them again.
 */
package app.paging

class RetryPermissionsAction(
    private val callback: (Array<String>?) -> Unit,
    private val permissions: Array<String>
) : () -> Unit {
    override fun invoke() {

        callback(permissions)


    }

}
