/*
 * Reports a refusal by passing null, which PermissionResultCallback turns into false.
 */
package app.paging

class NullPermissionsAction(private val callback: (Array<String>?) -> Unit) : () -> Unit {
    override fun invoke() {
            callback(null)
    }

}
