/*
 * Turns a permission list into an outcome: null reports false and empty reports true; otherwise
 * the caller's callback is stored on the activity and the system request starts.
 */
package app.paging

class PermissionResultCallback(
    val activity: BaseActivity,
    val nextAction: ((Boolean) -> Unit)?
) : (Array<String>?) -> Unit {
    override fun invoke(permissions: Array<String>?) {
        if (permissions == null) {
            nextAction?.invoke(false)
            return
        }
        if (permissions.isEmpty()) {
            nextAction?.invoke(true)
        } else {
            activity.pendingPermissionCallback = nextAction
            activity.permissionLauncher.launch(permissions)
        }
    }

}
